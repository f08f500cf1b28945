package com.galdanex.core.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Calendar row that owns a lazily loaded list of events. Loading events and the delete, update and
 * refresh calls need a session set through __setDaoSession.
 */
public class Calendars {

    public static final long TYPE_DEFAULT = 1;
    public static final long TYPE_TOUR = 2;

    private Long id;
    private String userId;
    private String name;
    private String displayName;
    private Integer visible;
    private String color;
    private String timezone;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CalendarsDao dao;

    private List<CalendarEvents> calendarEventsList;

    public Calendars() {
    }

    public Calendars(Long id) {
        this.id = id;
    }

    public Calendars(Long id, String userId, String name, String display_name, Integer visible, String color, String timezone) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.displayName = display_name;
        this.visible = visible;
        this.color = color;
        this.timezone = timezone;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        dao = daoSession != null ? daoSession.getCalendarsDao() : null;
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

    public void setDisplay_name(String display_name) {
        this.displayName = display_name;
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

    /** To-many relationship, resolved on first access (and after reset). */
    public List<CalendarEvents> getCalendarEventsList() {
        // Events are queried by this calendar's id and then cached until resetCalendarEventsList.
        // An event moved here with setCalendars does not show up before a reset.
        if (calendarEventsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarEventsDao targetDao = daoSession.getCalendarEventsDao();
            List<CalendarEvents> calendarEventsListNew = targetDao._queryCalendars_CalendarEventsList(id);
            synchronized (this) {
                // Checks again under the lock, so a list that another thread stored first wins.
                if(calendarEventsList == null) {
                    calendarEventsList = calendarEventsListNew;
                }
            }
        }
        return calendarEventsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCalendarEventsList() {
        // The next getCalendarEventsList call queries the database again.
        calendarEventsList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        dao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        dao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        dao.refresh(this);
    }

}
