/*
 * Holds one alarm message row, made of a timestamp and a status code for a parent Alarm that is
 * linked through the not-null alarmId. It follows the same entity pattern as Alarm:
 * __setDaoSession attaches it, getAlarm lazily loads the parent and caches it by key, and delete,
 * update and refresh throw DaoException until a session is attached.
 */
package com.galdanex.core.dao.v5;

import de.greenrobot.dao.DaoException;

public class AlarmMsg {

    /**
     * Single-letter codes for the status field; status is stored as free text, and this class does
     * not check it against these codes.
     */
    public static final String STATUS_ACTIVE = "A";
    public static final String STATUS_DEFERRED = "D";
    public static final String STATUS_CANCELLED = "C";
    public static final String STATUS_EXPIRED = "E";

	private Long id;
    private String userId;
    private Long datetime;
    private String status;
    private long alarmId;
    /**
     * Id that the cached alarm was loaded for; it stays null until the first getAlarm or setAlarm
     * call.
     */
    private Long alarmKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AlarmMsgDao alarmMsgDao;
    private Alarm alarm;

    public AlarmMsg() {
    }

    public AlarmMsg(Long id) {
        this.id = id;
    }

    public AlarmMsg(Long id, String userId, Long datetime, String status, long alarmId) {
        this.id = id;
        this.userId = userId;
        this.datetime = datetime;
        this.status = status;
        this.alarmId = alarmId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Detaching with null clears alarmMsgDao, after which delete, update and refresh throw.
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

    public void setAlarm_id(long alarmId) {
        this.alarmId = alarmId;
    }

    /** To-one relationship, resolved on first access. */
    public Alarm getAlarm() {
        long __key = this.alarmId;
        // A changed alarmId makes the cached key differ, for example cached 3 against current 5,
        // so the parent is reloaded; when the keys match, the cached object is returned without a
        // query.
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

    public void setAlarm(Alarm alarm) {
        if (alarm == null) {
            // alarmId is a primitive long, so a null parent is refused rather than stored as 0.
            throw new DaoException("To-one property 'alarm_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.alarm = alarm;
            // Unboxes alarm.getId(), so the parent must already have an id. Syncing alarmKey stops
            // getAlarm from loading the parent again.
            alarmId = alarm.getId();
            alarmKey = alarmId;
        }
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (alarmMsgDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        alarmMsgDao.delete(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (alarmMsgDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        alarmMsgDao.update(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (alarmMsgDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        alarmMsgDao.refresh(this);
    }

}
