package com.galdanex.core.dao.v5;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity for a calendar. It owns many CalendarEvents, linked through their calendar id. The
 * relation getter and the delete, update and refresh calls need a session attached through
 * __setDaoSession.
 */
public class Calendars {

    public static final long TYPE_DEFAULT = 1;
    public static final long TYPE_TOUR = 2;

    private Long id;
    private String userId;
    private String name;
    private String displayName;
    /**
     * An Integer, so it may be null as well as hold a value.
     */
    private Integer visible;
    private String color;
    private String timezone;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CalendarsDao calendarsDao;
    private List<CalendarEvents> calendarEventsList;

    public Calendars() {
    }

    public Calendars(Long id) {
        this.id = id;
    }

    public Calendars(Long id, String userId, String name, String displayName, Integer visible, String color, String timezone) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.displayName = displayName;
        this.visible = visible;
        this.color = color;
        this.timezone = timezone;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        calendarsDao = daoSession != null ? daoSession.getCalendarsDao() : null;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplay_name() {
        return displayName;
    }

    public void setDisplay_name(String displayName) {
        this.displayName = displayName;
    }

    public Integer getVisible() {
        return visible;
    }

    public void setVisible(Integer visible) {
        this.visible = visible;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CalendarEvents> getCalendarEventsList() {
        // The events are queried by this calendar's id on first access and cached until
        // resetCalendarEventsList. Later changes to the table are not seen until the reset. The
        // null check inside the lock keeps the first list stored if two threads race.
        if (calendarEventsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarEventsDao targetDao = daoSession.getCalendarEventsDao();
            List<CalendarEvents> calendarEventsListNew = targetDao._queryCalendars_CalendarEventsList(id);
            synchronized (this) {
                if(calendarEventsList == null) {
                    calendarEventsList = calendarEventsListNew;
                }
            }
        }
        return calendarEventsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCalendarEventsList() {
        calendarEventsList = null;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Throws for a calendar that was never attached to a session.
        if (calendarsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        calendarsDao.delete(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (calendarsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        calendarsDao.update(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (calendarsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        calendarsDao.refresh(this);
    }

}
