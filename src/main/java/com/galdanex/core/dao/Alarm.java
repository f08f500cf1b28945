/*
 * Holds one alarm row, linked upward to a CalendarEvents row through the required
 * calendar_event_id and downward to its AlarmMsg rows, which are queried by this alarm's own id.
 * __setDaoSession attaches the session and AlarmDao. getCalendarEvents then loads and caches the
 * parent keyed by calendarEventId. getAlarmMsgList loads the child list once and keeps it until
 * resetAlarmMsgList clears it. delete, update and refresh forward to AlarmDao. Without a session,
 * the forwarders throw DaoException, as do the relation getters whenever they need to query.
 */
package com.galdanex.core.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class Alarm {

    public static final int SOUND_FALSE = 0;
    public static final int SOUND_TRUE = 1;

    private Long id;
    private String userId;
    /**
     * Boxed Long values, so either may be null for a row that never had them set.
     */
    private Long createdTime;
    private Long modifiedTime;
    private String name;
    private String fromDate;
    private String at;
    private String atType;
    /**
     * Boxed Integer with no range check in setSound; SOUND_FALSE and SOUND_TRUE name the values 0
     * and 1, but nothing in this class enforces them.
     */
    private Integer sound;
    private long calendarEventId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AlarmDao alarmDao;

    private CalendarEvents calendarEvents;
    /**
     * Calendar event id that calendarEvents was loaded or set for; null means there is no cached
     * parent.
     */
    private Long calendarEventsKey;
    /**
     * Cached child list; null means it is not yet loaded or was reset, and the next
     * getAlarmMsgList call will query.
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
        // Reloads only when the cached key differs. Cached 12 with calendarEventId 12 returns the
        // cached parent, while setCalendar_event_id(15) makes the next call run load(15).
        if (calendarEventsKey == null || !calendarEventsKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarEventsDao targetDao = daoSession.getCalendarEventsDao();
            CalendarEvents calendarEventsNew = targetDao.load(__key);
            synchronized (this) {
                calendarEvents = calendarEventsNew;
            	calendarEventsKey = __key;
            }
        }
        return calendarEvents;
    }

    /**
     * Keeps object, foreign key and cache key in step under the lock. Null is refused because
     * calendar_event_id is a primitive not-null column, and the given event must have a non-null
     * id for the unboxing into calendarEventId.
     */
    public void setCalendarEvents(CalendarEvents calendarEvents) {
        if (calendarEvents == null) {
            throw new DaoException("To-one property 'calendar_event_id' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.calendarEvents = calendarEvents;
            calendarEventId = calendarEvents.getId();
            calendarEventsKey = calendarEventId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AlarmMsg> getAlarmMsgList() {
        if (alarmMsgList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AlarmMsgDao targetDao = daoSession.getAlarmMsgDao();
            // Queried by this alarm's own id, not by calendarEventId; the query runs outside the
            // lock.
            List<AlarmMsg> alarmMsgListNew = targetDao._queryAlarm_AlarmMsgList(id);
            synchronized (this) {
                // Second check under the lock: if another thread stored a list first, this result
                // is dropped and both callers return the same list object.
                if(alarmMsgList == null) {
                    alarmMsgList = alarmMsgListNew;
                }
            }
        }
        return alarmMsgList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAlarmMsgList() {
        // Synchronized so a reset cannot interleave with the store inside getAlarmMsgList's locked
        // block.
        alarmMsgList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (alarmDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        alarmDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (alarmDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        alarmDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (alarmDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        alarmDao.refresh(this);
    }

}
