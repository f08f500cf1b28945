package com.galdanex.core.dao.v2;

import de.greenrobot.dao.DaoException;

import java.util.List;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
public class Calendars {

    /**
     * Calendar entity. Its to-many list of events is keyed by this id.
     */
    private Long id;
    private String name;
    private String displayName;
    private Integer visible;
    private String color;
    private String timezone;

    /** Used for active entity operations. */
    private transient DaoSession session;
    private transient CalendarsDao dao;
    /**
     * Null until the first getCalendarEventsList() call, and again after
     * resetCalendarEventsList().
     */
    private List<CalendarEvents> calendarEventsList;

    // KEEP FIELDS - put your custom fields here
    public static final long DEFAULT = 1;
    /**
     * Declared long, the same type as CalendarEvents.getCalendar_id(), so the two compare without
     * boxing.
     */
    public static final long TOUR = 2;
    // KEEP FIELDS END

    public Calendars() {
    }

    public Calendars(Long id) {
        this.id = id;
    }

    public Calendars(Long id, String name, String display_name, Integer visible, String color, String timezone) {
        this.id = id;
        this.name = name;
        this.displayName = display_name;
        this.visible = visible;
        this.color = color;
        this.timezone = timezone;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.session = daoSession;
        // Detaching with null also clears dao, and delete(), update() and refresh() then throw.
        dao = daoSession != null ? daoSession.getCalendarsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarEventsDao targetDao = session.getCalendarEventsDao();
            // Queries by this calendar's id. Edits to the returned list are not saved; change each
            // CalendarEvents instead.
            List<CalendarEvents> calendarEventsListNew = targetDao._queryCalendars_CalendarEventsList(id);
            synchronized (this) {
                // Checked again under the lock so that a list stored first by another thread is
                // kept.
                if(calendarEventsList == null) {
                    calendarEventsList = calendarEventsListNew;
                }
            }
        }
        return calendarEventsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCalendarEventsList() {
        // Call this after adding or removing events so the next get sees them.
        calendarEventsList = null;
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
    public @interface CalendarType {}
    // KEEP METHODS END

}
