package com.galdanex.core.dao.v3;

import de.greenrobot.dao.DaoException;

import java.util.List;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
public class Alarm {

    /**
     * Alarm entity in the v3 package. DaoSession and CalendarEvents here are the v3 classes from
     * the same package, not the v2 ones.
     */
    private Long id;
    private Long createdTime;
    private Long modifiedTime;
    private String name;
    private String fromDate;
    private String at;
    private String atType;
    private Integer sound;
    /**
     * Primitive long, so it is never null and is 0 after the no-arg constructor.
     */
    private long calendarEventId;

    /** Used for active entity operations. */
    private transient DaoSession session;
    private transient AlarmDao dao;
    private CalendarEvents calendarEvents;
    /**
     * Holds the calendarEventId that the cached calendarEvents was loaded for. Null means it has
     * not been resolved.
     */
    private Long calendarEventKey;
    private List<AlarmMsg> alarmMsgList;

    /**
     * Values for sound. The field is an Integer, so it can also be null, and the setter accepts
     * any value.
     */
    public static final int SOUND_TRUE = 1;
    public static final int SOUND_FALSE = 0;
    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public Alarm() {
    }

    public Alarm(Long id) {
        this.id = id;
    }

    public Alarm(Long id, Long created_time, Long modified_time, String name, String from_date, String at, String at_type, Integer sound, long calendar_event_id) {
        this.id = id;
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
        this.session = daoSession;
        dao = daoSession != null ? daoSession.getAlarmDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
        // Reloads whenever calendarEventId differs from the cached key, so changing the id makes
        // the cache stale.
        if (calendarEventKey == null || !calendarEventKey.equals(__key)) {
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarEventsDao targetDao = session.getCalendarEventsDao();
            // load() may return null when no row matches. That null is cached with its key.
            CalendarEvents calendarEventsNew = targetDao.load(__key);
            synchronized (this) {
                calendarEvents = calendarEventsNew;
            	// The object and its key are set together under the lock so they always match.
            	calendarEventKey = __key;
            }
        }
        return calendarEvents;
    }

    public void setCalendarEvents(CalendarEvents calendarEvents) {
        if (calendarEvents == null) {
            // calendar_event_id is a primitive not-null column, so null cannot be stored.
            throw new DaoException("To-one property 'calendar_event_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.calendarEvents = calendarEvents;
            // getId() is unboxed here, so a CalendarEvents with no id throws NullPointerException.
            calendarEventId = calendarEvents.getId();
            calendarEventKey = calendarEventId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AlarmMsg> getAlarmMsgList() {
        if (alarmMsgList == null) {
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AlarmMsgDao targetDao = session.getAlarmMsgDao();
            // Queries by this alarm's id. Edits to the returned list are not saved.
            List<AlarmMsg> alarmMsgListNew = targetDao._queryAlarm_AlarmMsgList(id);
            synchronized (this) {
                // Checked again under the lock so that a list stored first by another thread is
                // kept.
                if(alarmMsgList == null) {
                    alarmMsgList = alarmMsgListNew;
                }
            }
        }
        return alarmMsgList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAlarmMsgList() {
        // The next getAlarmMsgList() call queries again.
        alarmMsgList = null;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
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
