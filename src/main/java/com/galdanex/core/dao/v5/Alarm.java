/*
 * Holds one alarm row and lets it be read, changed and saved through the greenDAO session it is
 * attached to. Plain fields mirror the columns. calendarEventId is the not-null link to a
 * CalendarEvents row, and alarmMsgList is the reverse link from AlarmMsg rows. The entity must be
 * attached through __setDaoSession before getCalendarEvents, getAlarmMsgList, delete, update or
 * refresh is called, because each of these throws DaoException while it is detached. Related
 * objects are loaded lazily and cached in fields that are written under the instance lock.
 */
package com.galdanex.core.dao.v5;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class Alarm {

	/**
	 * Integer flag values that go with the Integer sound field; nothing in this class checks that
	 * sound holds one of them.
	 */
	public final static int SOUND_TRUE = 1;
	public final static int SOUND_FALSE = 0;

    private Long id;
    private String userId;
    private Long createdTime;
    private Long modifiedTime;
    private String name;
    private String fromDate;
    private String at;
    private String atType;
    private Integer sound;
    /**
     * Primitive, so it can never be null; a new Alarm() starts at 0 until it is set directly or
     * linked through setCalendarEvents.
     */
    private long calendarEventId;
    /**
     * Id that the cached calendarEvents was loaded for. Null means nothing is cached yet, and any
     * mismatch with calendarEventId forces a reload.
     */
    private Long calendarEventsKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AlarmDao alarmDao;
    private CalendarEvents calendarEvents;
    private List<AlarmMsg> alarmMsgList;

    public Alarm() {
    }

    public Alarm(Long id) {
        this.id = id;
    }

    /**
     * The full constructor leaves calendarEventsKey null, so the first getCalendarEvents call goes
     * to the database.
     */
    public Alarm(Long id, String userId, Long createdTime, Long modifiedTime, String name, String fromDate, String at, String atType, Integer sound, long calendarEventId) {
        this.id = id;
        this.userId = userId;
        this.createdTime = createdTime;
        this.modifiedTime = modifiedTime;
        this.name = name;
        this.fromDate = fromDate;
        this.at = at;
        this.atType = atType;
        this.sound = sound;
        this.calendarEventId = calendarEventId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing a null session detaches the entity: alarmDao becomes null, and delete, update
        // and refresh then throw.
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

    public void setCreated_time(Long createdTime) {
        this.createdTime = createdTime;
    }

    public Long getModified_time() {
        return modifiedTime;
    }

    public void setModified_time(Long modifiedTime) {
        this.modifiedTime = modifiedTime;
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

    public void setFrom_date(String fromDate) {
        this.fromDate = fromDate;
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

    public void setAt_type(String atType) {
        this.atType = atType;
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

    public void setCalendar_event_id(long calendarEventId) {
        this.calendarEventId = calendarEventId;
    }

    /** To-one relationship, resolved on first access. */
    public CalendarEvents getCalendarEvents() {
        // Loads only when the cached key differs from the current foreign key. For example, if row
        // 7 is cached and setCalendar_event_id(9) is called, the next call loads row 9; otherwise
        // no query runs. If no row has the id, the cached value is whatever load returns, which
        // greenDAO gives as null.
        long __key = this.calendarEventId;
        if (calendarEventsKey == null || !calendarEventsKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarEventsDao targetDao = daoSession.getCalendarEventsDao();
            CalendarEvents calendarEventsNew = targetDao.load(__key);
            // Writes the object and its key as a pair under the instance lock, the same lock that
            // setCalendarEvents uses.
            synchronized (this) {
                calendarEvents = calendarEventsNew;
            	calendarEventsKey = __key;
            }
        }
        return calendarEvents;
    }

    public void setCalendarEvents(CalendarEvents calendarEvents) {
        // Null is refused because calendarEventId is a primitive long with a not-null constraint.
        if (calendarEvents == null) {
            throw new DaoException("To-one property 'calendar_event_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.calendarEvents = calendarEvents;
            // Unboxes the target's Long id, so the target must already have an id or this throws
            // NullPointerException. Setting the key as well stops the next getCalendarEvents from
            // reloading.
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
            // Queries the AlarmMsg rows for this alarm's id outside the lock; the list lives only
            // in memory, so adding to or removing from it changes nothing stored.
            List<AlarmMsg> alarmMsgListNew = targetDao._queryAlarm_AlarmMsgList(id);
            synchronized (this) {
                // The second check keeps a list another thread stored in the meantime, so the
                // first list loaded wins and later callers share it.
                if(alarmMsgList == null) {
                    alarmMsgList = alarmMsgListNew;
                }
            }
        }
        return alarmMsgList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAlarmMsgList() {
        // A null list is the signal getAlarmMsgList uses to query again.
        alarmMsgList = null;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (alarmDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        alarmDao.delete(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (alarmDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        alarmDao.update(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (alarmDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        alarmDao.refresh(this);
    }

}
