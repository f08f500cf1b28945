package com.galdanex.core.dao.v4;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Calendar row owning a to-many list of CalendarEvents whose calendarId equals this id. The list
 * loads lazily and stays cached until resetCalendarEventsList is called.
 */
public class Calendars {

    public static final long TYPE_DEFAULT			= 1;	//기본
    public static final long TYPE_TOUR				= 2;	//투어
    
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
    private transient CalendarsDao calendarsDao;
    
    /**
     * Null means not loaded yet; getCalendarEventsList queries when it finds null.
     */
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
        // A null session also clears the DAO, so delete, update and refresh then throw.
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

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CalendarEvents> getCalendarEventsList() {
        if (calendarEventsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarEventsDao targetDao = daoSession.getCalendarEventsDao();
            // The query runs outside the lock. The re-check under the lock keeps a list already
            // set by a concurrent caller.
            List<CalendarEvents> calendarEventsListNew = targetDao._queryCalendars_CalendarEventsList(id);
            synchronized (this) {
                if(calendarEventsList == null) {
                    calendarEventsList = calendarEventsListNew;
                }
            }
        }
        // Events inserted or deleted later are not reflected until a reset, and edits to the
        // returned list are not saved.
        return calendarEventsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCalendarEventsList() {
        // This shares the monitor used for the assignment in getCalendarEventsList, so a reset
        // cannot interleave with that assignment.
        calendarEventsList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (calendarsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        calendarsDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (calendarsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        calendarsDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (calendarsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        calendarsDao.refresh(this);
    }

}
