package com.galdanex.core.dao.v3;

import de.greenrobot.dao.DaoException;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
public class AlarmMsg {

    /**
     * Alarm message entity. Each message belongs to one Alarm through alarmId.
     */
    private Long id;
    private Long datetime;
    private String status;
    private long alarmId;

    /** Used for active entity operations. */
    private transient DaoSession session;
    private transient AlarmMsgDao dao;
    private Alarm alarm;
    private Long alarmKey;

    /**
     * Codes for status. The field is a plain String, and setStatus() does not check that the value
     * is one of these.
     */
    public static final String STATUS_ACTIVE = "A";
    public static final String STATUS_CANCELLED = "C";
    public static final String STATUS_DEFERRED = "D";
    public static final String STATUS_EXPIRED = "E";
    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public AlarmMsg() {
    }

    public AlarmMsg(Long id) {
        this.id = id;
    }

    public AlarmMsg(Long id, Long datetime, String status, long alarm_id) {
        this.id = id;
        this.datetime = datetime;
        this.status = status;
        this.alarmId = alarm_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.session = daoSession;
        dao = daoSession != null ? daoSession.getAlarmMsgDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
        // Reloads whenever alarmId differs from the cached key. A null result is cached until the
        // id changes.
        if (alarmKey == null || !alarmKey.equals(__key)) {
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AlarmDao targetDao = session.getAlarmDao();
            Alarm alarmNew = targetDao.load(__key);
            // The load runs outside the lock, so concurrent callers may both query and the last
            // one wins.
            synchronized (this) {
                alarm = alarmNew;
            	alarmKey = __key;
            }
        }
        return alarm;
    }

    public void setAlarm(Alarm alarm) {
        if (alarm == null) {
            // alarm_id is a primitive not-null column, so null cannot be stored.
            throw new DaoException("To-one property 'alarm_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.alarm = alarm;
            // getId() is unboxed here, so an Alarm that has not been inserted throws
            // NullPointerException.
            alarmId = alarm.getId();
            alarmKey = alarmId;
        }
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // delete(), update() and refresh() need an attached instance, that is, one loaded or
        // inserted through an AlarmMsgDao.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        dao.delete(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        dao.update(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        dao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
