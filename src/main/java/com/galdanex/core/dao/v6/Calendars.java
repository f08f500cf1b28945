package com.galdanex.core.dao.v6;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * calendars table info
 *
 */
public class Calendars {
    /**
     * Calendar type values. No field in this class holds them.
     */
    public static final long TYPE_DEFAULT = 1L;
    public static final long TYPE_TOUR = 2L;

    private Long calendarsId;
    private String userId;
    private String name;
    private String displayName;
    private Integer visible;
    private String color;
    private String timezone;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CalendarsDao calendarsDao;

    /**
     * Cached events of this calendar. Null means not loaded yet.
     */
    private List<CalendarEvents> calendarEventsList;

    public Calendars() {
    }

    public Calendars(Long id) {
        this.calendarsId = id;
    }

    public Calendars(Long id, String userId, String name, String display_name, Integer visible, String color, String timezone) {
        this.calendarsId = id;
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
        // A null session clears the DAO, so delete, update and refresh then throw DaoException.
        calendarsDao = daoSession != null ? daoSession.getCalendarsDao() : null;
    }

    public Long getId() {
        return calendarsId;
    }

    public void setId(Long id) {
        this.calendarsId = id;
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

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CalendarEvents> getCalendarEventsList() {
        if (calendarEventsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarEventsDao targetDao = daoSession.getCalendarEventsDao();
            // Events are selected by calendarsId. Changes made to the returned list are not
            // written back.
            List<CalendarEvents> calendarEventsListNew = targetDao._queryCalendars_CalendarEventsList(calendarsId);
            synchronized (this) {
                // Re-checked under the lock so that a list set by another thread wins and callers
                // share one instance.
                if(calendarEventsList == null) {
                    calendarEventsList = calendarEventsListNew;
                }
            }
        }
        return calendarEventsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCalendarEventsList() {
        // The next getCalendarEventsList call queries again. Call this after events of this
        // calendar are inserted or deleted.
        calendarEventsList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Needs an entity that was loaded or inserted through a session. A bare new Calendars
        // throws.
        if (calendarsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        calendarsDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (calendarsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        calendarsDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (calendarsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        calendarsDao.refresh(this);
    }

}
