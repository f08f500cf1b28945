/*
 * Holds one message row of an Alarm, with a Long datetime and a one-letter status code, tied to
 * its parent by the required alarm_id column. With a session attached through __setDaoSession,
 * getAlarm loads and caches the parent through AlarmDao, keyed by alarm_id. delete, update and
 * refresh pass this instance to AlarmMsgDao; on a detached instance they throw DaoException.
 */
package com.galdanex.core.dao;

import de.greenrobot.dao.DaoException;

public class AlarmMsg {

    /**
     * Status codes for the status field. setStatus stores any string, so keeping to these four
     * values is up to callers.
     */
    public static final String STATUS_ACTIVE = "A";
    public static final String STATUS_DEFERRED = "D";
    public static final String STATUS_EXPIRED = "E";
    public static final String STATUS_CANCELLED = "C";

    private Long id;
    private String userId;
    private Long datetime;
    private String status;
    /**
     * Primitive foreign key to the owning Alarm; it is 0 until set when the object is built by the
     * shorter constructors.
     */
    private long alarmId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AlarmMsgDao alarmMsgDao;

    private Alarm alarm;
    /**
     * Alarm id the cached alarm belongs to; null means nothing is cached yet.
     */
    private Long alarmKey;

    public AlarmMsg() {
    }

    public AlarmMsg(Long id) {
        this.id = id;
    }

    public AlarmMsg(Long id, String userId, Long datetime, String status, long alarm_id) {
        this.id = id;
        this.userId = userId;
        this.datetime = datetime;
        this.status = status;
        this.alarmId = alarm_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        alarmMsgDao = daoSession != null ? daoSession.getAlarmMsgDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getDatetime() {
        return datetime;
    }

    public void setDatetime(Long datetime) {
        this.datetime = datetime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getAlarm_id() {
        return alarmId;
    }

    public void setAlarm_id(long alarm_id) {
        this.alarmId = alarm_id;
    }

    /** To-one relationship, resolved on first access. */
    public Alarm getAlarm() {
        long __key = this.alarmId;
        // Cache check: alarmKey 3 with alarmId 3 skips the query. A null alarmKey or a changed
        // alarmId, say 8, runs load(8) and caches the result under key 8.
        if (alarmKey == null || !alarmKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AlarmDao targetDao = daoSession.getAlarmDao();
            Alarm alarmNew = targetDao.load(__key);
            synchronized (this) {
                alarm = alarmNew;
            	alarmKey = __key;
            }
        }
        return alarm;
    }

    /**
     * Sets parent, foreign key and cache key in one locked step, so getAlarm returns this instance
     * without querying. Null is refused for the not-null alarm_id, and the alarm's id must be
     * non-null to unbox into alarmId.
     */
    public void setAlarm(Alarm alarm) {
        if (alarm == null) {
            throw new DaoException("To-one property 'alarm_id' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.alarm = alarm;
            alarmId = alarm.getId();
            alarmKey = alarmId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (alarmMsgDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        alarmMsgDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (alarmMsgDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        alarmMsgDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (alarmMsgDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        alarmMsgDao.refresh(this);
    }

}
