/*
 * Holds one calendar event row and gives views of it. Plain fields mirror the stored values, while
 * the relation getters lazily load the owning Calendars and the reminder and asset lists through
 * the DaoSession attached by __setDaoSession. delete, update and refresh forward to the event DAO
 * and need that session first; a detached instance throws DaoException from them and from each
 * relation getter when it must load. The date helpers render dtstart as milliseconds since the
 * epoch in the default time zone, and the color, icon and all-day helpers turn stored strings and
 * integers into values the Android UI can use.
 */
package com.galdanex.core.dao.v2;

import android.content.Context;
import android.graphics.Color;

import com.quasano.utils.FTUtils;
import com.galdanex.core.util.DateTimeHelper;

import de.greenrobot.dao.DaoException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
public class CalendarEvents {

    /**
     * Primary key, also used as the parent key when the reminder and asset lists are queried.
     */
    private Long id;
    private String owner;
    private String title;
    private String eventColor;
    private String eventType;

    /**
     * Start time in milliseconds since the epoch, as read by each date helper below; a null value
     * makes those helpers return an empty string.
     */
    private Long dtstart;
    private Long dtend;

    private String timezone;
    private String location;
    private String description;
    /**
     * Only the value 1 marks an all-day event in isAllDay; null and any other number mean a timed
     * event.
     */
    private Integer allDay;
    private String tourGuide;
    /**
     * Primitive foreign key to the owning Calendars row, so it is never null; getCalendars
     * compares it with calendarsKey to decide whether to reload.
     */
    private long calendarId;

    /** Used for active entity operations. */
    private transient DaoSession session;
    /**
     * Transient, so serialization never carries the session or DAO; they must be reattached
     * through __setDaoSession.
     */
    private transient CalendarEventsDao dao;
    /**
     * Cached owner and the calendarId it was loaded for; a mismatch between calendarsKey and
     * calendarId forces a reload.
     */
    private Calendars calendars;
    private Long calendarsKey;
    /**
     * Null means not yet loaded or reset; the list getters fill these on first access.
     */
    private List<CalendarEventReminders> calendarEventReminders;
    private List<CalendarEventAssets> calendarEventAssets;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public CalendarEvents() {
    }

    public CalendarEvents(Long id) {
        this.id = id;
    }

    /**
     * Sets every data field but none of the relation caches, so each relation getter still queries
     * on its first call.
     */
    public CalendarEvents(Long id, String owner, String title, String event_color, String event_type, Long dtstart, Long dtend, String timezone, String location, String description, Integer all_day, String tour_guide, long calendar_id) {
        this.id = id;
        this.owner = owner;
        this.title = title;
        this.eventColor = event_color;
        this.eventType = event_type;
        this.dtstart = dtstart;
        this.dtend = dtend;
        this.timezone = timezone;
        this.location = location;
        this.description = description;
        this.allDay = all_day;
        this.tourGuide = tour_guide;
        this.calendarId = calendar_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: dao becomes null so delete, update and refresh throw,
        // and the relation getters throw when they need to load.
        this.session = daoSession;
        dao = daoSession != null ? daoSession.getCalendarEventsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEvent_color() {
        return eventColor;
    }

    public void setEvent_color(String event_color) {
        this.eventColor = event_color;
    }

    public String getEvent_type() {
        return eventType;
    }

    public void setEvent_type(String event_type) {
        this.eventType = event_type;
    }

    public Long getDtstart() {
        return dtstart;
    }

    public void setDtstart(Long dtstart) {
        this.dtstart = dtstart;
    }

    public Long getDtend() {
        return dtend;
    }

    public void setDtend(Long dtend) {
        this.dtend = dtend;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getAll_day() {
        return allDay;
    }

    public void setAll_day(Integer all_day) {
        this.allDay = all_day;
    }

    public String getTour_guide() {
        return tourGuide;
    }

    public void setTour_guide(String tour_guide) {
        this.tourGuide = tour_guide;
    }

    public long getCalendar_id() {
        return calendarId;
    }

    public void setCalendar_id(long calendar_id) {
        this.calendarId = calendar_id;
    }

    /** To-one relationship, resolved on first access. */
    public Calendars getCalendars() {
        // The cache is valid only while calendarsKey equals the current calendarId; for example
        // after setCalendar_id(2) on an entity cached for key 1, the next call loads calendar 2.
        long __key = this.calendarId;
        if (calendarsKey == null || !calendarsKey.equals(__key)) {
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarsDao targetDao = session.getCalendarsDao();
            // The load runs outside the lock, and a missing row leaves calendars null while still
            // recording the key, so repeated calls for that key do not query again.
            Calendars calendarsNew = targetDao.load(__key);
            // Owner and key are written together under the lock so another thread never sees a
            // calendar paired with the wrong key.
            synchronized (this) {
                calendars = calendarsNew;
            	calendarsKey = __key;
            }
        }
        return calendars;
    }

    public void setCalendars(Calendars calendars) {
        if (calendars == null) {
            throw new DaoException("To-one property 'calendar_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.calendars = calendars;
            // getId() is unboxed into the primitive calendarId, so the given calendar must already
            // have an id; setting the key too keeps the cache valid for the next getCalendars.
            calendarId = calendars.getId();
            calendarsKey = calendarId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CalendarEventReminders> getCalendarEventRemindersList() {
        // Queries the reminders whose parent key is this event's id on the first call only; later
        // changes to reminders are not seen until resetCalendarEventRemindersList.
        if (calendarEventReminders == null) {
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarEventRemindersDao targetDao = session.getCalendarEventRemindersDao();
            List<CalendarEventReminders> calendarEventRemindersNew = targetDao._queryCalendarEvents_CalendarEventRemindersList(id);
            synchronized (this) {
                // Rechecked under the lock because two threads may both run the query; the first
                // list stored is kept and the later result is dropped.
                if(calendarEventReminders == null) {
                    calendarEventReminders = calendarEventRemindersNew;
                }
            }
        }
        return calendarEventReminders;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCalendarEventRemindersList() {
        // Only clears the cache; the next getter call runs the query again.
        calendarEventReminders = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CalendarEventAssets> getCalendarEventAssetsList() {
        if (calendarEventAssets == null) {
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarEventAssetsDao targetDao = session.getCalendarEventAssetsDao();
            // Same lazy loading as the reminder list, keyed by this event's id, with the first
            // stored list kept.
            List<CalendarEventAssets> calendarEventAssetsNew = targetDao._queryCalendarEvents_CalendarEventAssetsList(id);
            synchronized (this) {
                if(calendarEventAssets == null) {
                    calendarEventAssets = calendarEventAssetsNew;
                }
            }
        }
        return calendarEventAssets;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCalendarEventAssetsList() {
        calendarEventAssets = null;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // dao is set only by __setDaoSession with a non-null session, so an entity built with a
        // constructor must be attached before it can be deleted.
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
    public int getEventColorToInt() {
        // Light gray is used when the color string is null or empty.
        int catColor = Color.LTGRAY;
        // Non-empty strings are handed unchanged to FTUtils.hexToIntColor and its result is
        // returned as is.
        if (getEvent_color() != null && !getEvent_color().isEmpty()) {
            catColor = FTUtils.hexToIntColor(getEvent_color());
        }
        return catColor;
    }

    public int getEventTypeResourceId(Context ctx, String packageName) {
        // Builds the drawable name from the event type, e.g. type "tour" looks up
        // ic_pack_event_tour; getIdentifier returns 0 when packageName has no such drawable, and a
        // null type gives ic_pack_event_null.
        int rsr = ctx.getResources().getIdentifier("ic_pack_event_" + getEvent_type(), "drawable", packageName);
        if (rsr == 0) {
            // fall back to the meeting icon
            rsr = ctx.getResources().getIdentifier("ic_pack_event_meeting", "drawable", packageName);
        }
        // Can still be 0 if the meeting drawable is also absent from packageName.
        return rsr;
    }

    public String getEventDateForKey(){
        // Fixed pattern, so the result does not follow DateTimeHelper's locale formats; e.g.
        // dtstart 0 with a UTC default zone gives 1970/01/01.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd" );
        String dateFormated = "";
        try{
            // A null dtstart throws on unboxing here; the catch prints the trace and the method
            // returns the initial empty string.
            Date dateT = new Date(this.dtstart);
            dateFormated = formatter.format(dateT);
        } catch (Exception e){
            e.printStackTrace();
        }
        return dateFormated;
    }

    public String getEventHourForKey(){
        // "H" is the hour of day from 0 to 23 without padding, so 9:30 gives "9" and 21:05 gives
        // "21".
        SimpleDateFormat formatter = new SimpleDateFormat("H" );
        String dateFormated = "";
        try{
            Date dateT = new Date(this.dtstart);
            dateFormated = formatter.format(dateT);
        } catch (Exception e){
            e.printStackTrace();
        }
        return dateFormated;
    }

    public String getEventDateStr(){
        String dateFormated = "";
        try{
            // The pattern comes from DateTimeHelper for the "YMD" key; creating the formatter
            // inside the try means an invalid pattern is caught like a null dtstart and yields an
            // empty string.
            SimpleDateFormat formatter = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("YMD"));
            Date dateT = new Date(this.dtstart);
            dateFormated = formatter.format(dateT);
        } catch (Exception e){
            e.printStackTrace();
        }
        return dateFormated;
    }

    public String getEventTimeStr(){
        String dateFormated = "";
        try{
            // Same flow as getEventDateStr, using the pattern for the "Time" key.
            SimpleDateFormat formatter = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("Time"));
            Date dateT = new Date(this.dtstart);
            dateFormated = formatter.format(dateT);
        } catch (Exception e){
            e.printStackTrace();
        }
        return dateFormated;
    }

    public String getEventDateFullStr(){
        String dateFormated = "";
        try{
            // Same flow, using the pattern for the "YMDWT" key.
            SimpleDateFormat formatter = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("YMDWT"));
            Date dateT = new Date(this.dtstart);
            dateFormated = formatter.format(dateT);
        } catch (Exception e){
            e.printStackTrace();
        }
        return dateFormated;
    }

    public String getEventDateFullStrExceptTime() {
        String dateFormated = "";
        try{
            // Same flow, using the pattern for the "YMDW" key.
            SimpleDateFormat formatter = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("YMDW"));
            Date dateT = new Date(this.dtstart);
            dateFormated = formatter.format(dateT);
        } catch (Exception e){
            e.printStackTrace();
        }
        return dateFormated;
    }

    /**
     * return name of day of week
     * @return day name
     */
    public String getEventDayName() {
        String dayName = "";
        try{
            // Same flow, using the pattern for the "Day" key.
            SimpleDateFormat formatter = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("Day"));
            Date dateT = new Date(this.dtstart);
            dayName = formatter.format(dateT);
        } catch (Exception e){
            e.printStackTrace();
        }
        return dayName;
    }

    public String getEventTypeAndTitle() {
        // Null fields print as "null"; e.g. type meeting and title Sync give "[meeting] Sync".
        return "["+eventType+"] "+title;
    }

    public Boolean isAllDay(){
        if (this.allDay == null){
            return false;
        }
        // equals(1) boxes 1 as an Integer, so only a stored value of exactly 1 returns true; 0, 2
        // or any other value returns false.
        return this.allDay.equals(1) ? true : false;
    }
    // KEEP METHODS END

}
