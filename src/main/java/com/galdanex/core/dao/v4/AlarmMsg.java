/*
 * Single scheduled occurrence of an alarm, holding a datetime, a one-letter status and the owning
 * alarm's key. Once attached with __setDaoSession it loads its Alarm lazily through a one-entry
 * cache compared against alarmId, and delete, update and refresh go through the session's message
 * DAO.
 */
package com.galdanex.core.dao.v4;

import de.greenrobot.dao.DaoException;

public class AlarmMsg {

    /**
     * Status codes for the status field; setStatus stores any string, so values outside these four
     * are not rejected here.
     */
    public static final String STATUS_ACTIVE = "A";
    public static final String STATUS_DEFERRED = "D";
    public static final String STATUS_CANCELLED = "C";
    public static final String STATUS_EXPIRED = "E";

    private Long id;
    private String userId;
    /**
     * Boxed long with no unit or time zone stated in this class; null is allowed.
     */
    private Long datetime;
    private String status;
    /**
     * Primitive foreign key to the owning alarm; it holds 0 on instances built without it.
     */
    private long alarmId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AlarmMsgDao alarmMsgDao;

    private Alarm alarm;
    private Long cachedAlarmId;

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
        // Null detaches the message, after which delete, update and refresh throw DaoException.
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
        // The cached alarm is kept while alarmId is unchanged; after setAlarm_id moves the key,
        // e.g. from 4 to 9, this branch loads alarm 9 and records 9 as the cached key.
        if (cachedAlarmId == null || !cachedAlarmId.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Alarm alarmNew = daoSession.getAlarmDao().load(__key);
            synchronized (this) {
                alarm = alarmNew;
            	cachedAlarmId = __key;
            }
        }
        return alarm;
    }

    public void setAlarm(Alarm alarm) {
        if (alarm == null) {
            // The key column is non-null, so a null alarm is refused before any field changes.
            throw new DaoException("To-one property 'alarm_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.alarm = alarm;
            // The alarm's id is unboxed into the long key, so an alarm whose id is null cannot be
            // linked.
            alarmId = alarm.getId();
            cachedAlarmId = alarmId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        if (alarmMsgDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        alarmMsgDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        if (alarmMsgDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        alarmMsgDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        if (alarmMsgDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        alarmMsgDao.refresh(this);
    }

}
