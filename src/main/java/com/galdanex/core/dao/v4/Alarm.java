/*
 * Alarm definition that belongs to one calendar event through calendarEventId and owns a list of
 * AlarmMsg entries. With a DaoSession attached through __setDaoSession, it resolves the event
 * lazily through a one-entry cache keyed by calendarEventId, loads its messages on first access
 * until resetAlarmMsgList clears them, and hands delete, update and refresh to the session's alarm
 * DAO. A relation read or active-entity call on a detached alarm throws DaoException, except a
 * to-one read whose cached key still matches.
 */
package com.galdanex.core.dao.v4;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class Alarm {

    /**
     * Named values for the sound field; setSound accepts any Integer, including null, without
     * checking against them.
     */
    public static final int SOUND_FALSE = 0;
    public static final int SOUND_TRUE = 1;

    private Long id;
    private String userId;
    /**
     * Created and modified times are boxed longs and may be null; nothing in this class updates
     * them automatically.
     */
    private Long createdTime;
    private Long modifiedTime;
    private String name;
    private String fromDate;
    private String at;
    private String atType;
    private Integer sound;
    /**
     * Primitive key, so every alarm refers to some calendar event id; it is 0 until set.
     */
    private long calendarEventId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AlarmDao alarmDao;

    /**
     * Cached event, used only while cachedCalendarEventId matches calendarEventId.
     */
    private CalendarEvents calendarEvents;
    private Long cachedCalendarEventId;
    /**
     * Null means not yet loaded; getAlarmMsgList fills it and resetAlarmMsgList sets it back to
     * null.
     */
    private List<AlarmMsg> alarmMsgList;

    public Alarm() {
    }

    public Alarm(Long id) {
        this.id = id;
    }

    public Alarm(Long id, String userId, Long created_time, Long modified_time, String name, String from_date, String at, String at_type, Integer sound, long calendar_event_id) {
        this.id = id;
        this.userId = userId;
        this.createdTime = created_time;
        this.modifiedTime = modified_time;
        this.name = name;
        this.fromDate = from_date;
        this.at = at;
        this.atType = at_type;
        this.sound = sound;
        this.calendarEventId = calendar_event_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        alarmDao = daoSession != null ? daoSession.getAlarmDao() : null;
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

    public Long getCreated_time() {
        return createdTime;
    }

    public void setCreated_time(Long created_time) {
        this.createdTime = created_time;
    }

    public Long getModified_time() {
        return modifiedTime;
    }

    public void setModified_time(Long modified_time) {
        this.modifiedTime = modified_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFrom_date() {
        return fromDate;
    }

    public void setFrom_date(String from_date) {
        this.fromDate = from_date;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public String getAt_type() {
        return atType;
    }

    public void setAt_type(String at_type) {
        this.atType = at_type;
    }

    public Integer getSound() {
        return sound;
    }

    public void setSound(Integer sound) {
        this.sound = sound;
    }

    public long getCalendar_event_id() {
        return calendarEventId;
    }

    public void setCalendar_event_id(long calendar_event_id) {
        this.calendarEventId = calendar_event_id;
    }

    /** To-one relationship, resolved on first access. */
    public CalendarEvents getCalendarEvents() {
        long __key = this.calendarEventId;
        // A reload happens on the first call or after calendarEventId changes, e.g. cached 12 and
        // key set to 15; only then is a session required.
        if (cachedCalendarEventId == null || !cachedCalendarEventId.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarEvents calendarEventsNew = daoSession.getCalendarEventsDao().load(__key);
            synchronized (this) {
                calendarEvents = calendarEventsNew;
            	cachedCalendarEventId = __key;
            }
        }
        return calendarEvents;
    }

    public void setCalendarEvents(CalendarEvents calendarEvents) {
        if (calendarEvents == null) {
            throw new DaoException("To-one property 'calendar_event_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.calendarEvents = calendarEvents;
            // The event's id is unboxed into the long key, so it must be non-null; updating key
            // and cache key together inside the lock keeps getCalendarEvents from reloading.
            calendarEventId = calendarEvents.getId();
            cachedCalendarEventId = calendarEventId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AlarmMsg> getAlarmMsgList() {
        // Once loaded, the list is kept even if the alarm's messages change in the database;
        // resetAlarmMsgList forces a new query.
        if (alarmMsgList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query keyed by this alarm's id runs without the lock, so two first calls may
            // both query; the null check inside the lock keeps the first stored list and drops the
            // other.
            List<AlarmMsg> alarmMsgListNew = daoSession.getAlarmMsgDao()._queryAlarm_AlarmMsgList(id);
            synchronized (this) {
                if(alarmMsgList == null) {
                    alarmMsgList = alarmMsgListNew;
                }
            }
        }
        return alarmMsgList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAlarmMsgList() {
        alarmMsgList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        if (alarmDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        alarmDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        if (alarmDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        alarmDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        if (alarmDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        alarmDao.refresh(this);
    }

}
