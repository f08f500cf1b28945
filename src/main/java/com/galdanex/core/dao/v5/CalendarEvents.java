/*
 * Holds one calendar event row and adds display helpers on top of it. The stored columns sit in
 * plain fields. calendarId and tourId are not-null links to a Calendars row and a Tours row; each
 * is loaded lazily and cached by key. alarmList is a lazily queried list of the Alarm rows that
 * point at this event. The relation getters and delete, update and refresh need a session attached
 * through __setDaoSession first. The helper methods at the end turn dtstart, eventColor, eventType
 * and allDay into strings, colours and resource ids without touching the session.
 */
package com.galdanex.core.dao.v5;

import android.content.Context;
import android.graphics.Color;

import com.quasano.utils.FTUtils;
import com.galdanex.core.util.DateTimeHelper;

import de.greenrobot.dao.DaoException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalendarEvents {

    private Long id;
    private String userId;
    private String owner;
    private String title;
    private String eventColor;
    private String eventType;
    /**
     * A Long passed straight to new Date(long), so it is read as milliseconds since the epoch;
     * every date helper below formats this value.
     */
    private Long dtstart;
    private Long dtend;
    private String timezone;
    private String location;
    private String description;
    /**
     * Integer flag read by isAllDay, where only 1 counts as true.
     */
    private Integer allDay;
    private String tourGuide;
    private long calendarId;
    private long tourId;
    /**
     * calendarsKey and toursKey record the ids that the cached calendars and tours were loaded
     * for; null means not loaded yet.
     */
    private Long calendarsKey;
    private Long toursKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CalendarEventsDao calendarEventsDao;
    private Calendars calendars;
    private Tours tours;
    private List<Alarm> alarmList;

    public CalendarEvents() {
    }

    public CalendarEvents(Long id) {
        this.id = id;
    }

    public CalendarEvents(Long id, String userId, String owner, String title, String eventColor, String eventType, Long dtstart, Long dtend, String timezone, String location, String description, Integer allDay, String tourGuide, long calendarId, long tourId) {
        this.id = id;
        this.userId = userId;
        this.owner = owner;
        this.title = title;
        this.eventColor = eventColor;
        this.eventType = eventType;
        this.dtstart = dtstart;
        this.dtend = dtend;
        this.timezone = timezone;
        this.location = location;
        this.description = description;
        this.allDay = allDay;
        this.tourGuide = tourGuide;
        this.calendarId = calendarId;
        this.tourId = tourId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears calendarEventsDao, so delete, update and refresh throw
        // DaoException afterwards.
        calendarEventsDao = daoSession != null ? daoSession.getCalendarEventsDao() : null;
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

    public void setEvent_color(String eventColor) {
        this.eventColor = eventColor;
    }

    public String getEvent_type() {
        return eventType;
    }

    public void setEvent_type(String eventType) {
        this.eventType = eventType;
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

    public void setAll_day(Integer allDay) {
        this.allDay = allDay;
    }

    public String getTour_guide() {
        return tourGuide;
    }

    public void setTour_guide(String tourGuide) {
        this.tourGuide = tourGuide;
    }

    public long getCalendar_id() {
        return calendarId;
    }

    public void setCalendar_id(long calendarId) {
        this.calendarId = calendarId;
    }

    public long getTour_id() {
        return tourId;
    }

    public void setTour_id(long tourId) {
        this.tourId = tourId;
    }

    /** To-one relationship, resolved on first access. */
    public Calendars getCalendars() {
        long __key = this.calendarId;
        // Reloads only when calendarId no longer matches the cached key, for example after
        // setCalendar_id(4) while row 2 is cached; otherwise no query runs.
        if (calendarsKey == null || !calendarsKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarsDao targetDao = daoSession.getCalendarsDao();
            Calendars calendarsNew = targetDao.load(__key);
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
            // Unboxes calendars.getId(), so the calendar must already have an id. Storing the key
            // too means getCalendars returns this same object without a query.
            calendarId = calendars.getId();
            calendarsKey = calendarId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Tours getTours() {
        long __key = this.tourId;
        // Uses the same key check as getCalendars, applied to tourId and toursKey.
        if (toursKey == null || !toursKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ToursDao targetDao = daoSession.getToursDao();
            Tours toursNew = targetDao.load(__key);
            synchronized (this) {
                tours = toursNew;
            	toursKey = __key;
            }
        }
        return tours;
    }

    public void setTours(Tours tours) {
        // tourId is primitive, so a null tour cannot be represented and is refused.
        if (tours == null) {
            throw new DaoException("To-one property 'tour_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.tours = tours;
            tourId = tours.getId();
            toursKey = tourId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Alarm> getAlarmList() {
        if (alarmList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AlarmDao targetDao = daoSession.getAlarmDao();
            // The Alarm query runs outside the lock; the inner re-check keeps whichever list was
            // stored first if two threads race, and edits to the list are not persisted.
            List<Alarm> alarmListNew = targetDao._queryCalendarEvents_AlarmList(id);
            synchronized (this) {
                if(alarmList == null) {
                    alarmList = alarmListNew;
                }
            }
        }
        return alarmList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAlarmList() {
        // Setting the list to null makes the next getAlarmList query the database again.
        alarmList = null;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (calendarEventsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        calendarEventsDao.delete(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (calendarEventsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        calendarEventsDao.update(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (calendarEventsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        calendarEventsDao.refresh(this);
    }


/////////////////////Tia Helper Methods/////////////////////////////////////////////////////////////////////////////////////
    public int getEventColorToInt(){
        // A null or empty colour falls back to light grey.
        if(getEvent_color() == null || getEvent_color().isEmpty())
            return Color.LTGRAY;

        // Converting the stored hex text is left to FTUtils.hexToIntColor; only null or empty text
        // is handled here.
        return FTUtils.hexToIntColor(getEvent_color());
    }

    public  int getEventTypeResourceId(Context context, String packageName){
        // Builds the drawable name from the event type. For example, type tour looks up
        // ic_pack_event_tour in the given package. getIdentifier returns 0 when no such drawable
        // exists.
        int id = context.getResources().getIdentifier("ic_pack_event_"+getEvent_type() , "drawable", packageName);
        // Unknown types fall back to ic_pack_event_meeting; if that drawable is missing too, the
        // method returns 0, which is not a valid resource id.
        if (id == 0) {
            id = context.getResources().getIdentifier("ic_pack_event_meeting", "drawable", packageName);
        }
        return id;
    }

    public String getEventDateForKey(){
        // A fixed pattern rather than one from DateTimeHelper: a four-digit year, then two-digit
        // month and day separated by slashes. The result is the same in every locale and orders by
        // day when compared as text.
        String mKeyFormat = "yyyy/MM/dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mKeyFormat);
        String strEventDate = "";
        try {
            // Formats in the device's default time zone, not the event's timezone field. A null
            // dtstart fails when it is unboxed; the exception is caught and the empty string is
            // returned.
            strEventDate = simpleDateFormat.format(new Date(dtstart));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strEventDate;
    }

    public String getEventHourForKey(){
        // H is the hour of day from 0 to 23 without padding, so an event at 9:30 gives "9" and one
        // at 21:00 gives "21".
        String mKeyFormat = "H";
        SimpleDateFormat simpleDataFormat = new SimpleDateFormat(mKeyFormat);
        String _strEventHour="";

        try {
            _strEventHour = simpleDataFormat.format(new Date(dtstart));
        } catch(Exception e){
            e.printStackTrace();
        }

        return _strEventHour;
    }

    public String getEventDateStr(){
        String strEventDate="";

        try {
            // The pattern comes from DateTimeHelper.getLocaleDateFormat with key "YMD". If
            // building the formatter or formatting throws, the stack trace is printed and "" is
            // returned.
            SimpleDateFormat simpleDataFormat = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("YMD"));
            strEventDate = simpleDataFormat.format(new Date(dtstart));
        } catch(Exception e){
            e.printStackTrace();
        }

        return strEventDate;
    }

    /**
     * Works the same way as getEventDateStr but uses the "Time" pattern key; the time shown comes
     * from dtstart, not dtend.
     */
    public String getEventTimeStr(){
        String strEventTime="";

        try {
            SimpleDateFormat simpleDataFormat = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("Time"));
            strEventTime = simpleDataFormat.format(new Date(dtstart));
        } catch(Exception e){
            e.printStackTrace();
        }

        return strEventTime;
    }

    /**
     * Uses pattern key "YMDWT"; getEventDateFullStrExceptTime below differs only in using "YMDW".
     */
    public String getEventDateFullStr(){
        String strEventDate="";

        try {
            SimpleDateFormat simpleDataFormat = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("YMDWT"));
            strEventDate = simpleDataFormat.format(new Date(dtstart));
        } catch(Exception e){
            e.printStackTrace();
        }

        return strEventDate;
    }

    public String getEventDateFullStrExceptTime(){
        String strEventDate="";

        try {
            SimpleDateFormat simpleDataFormat = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("YMDW"));
            strEventDate = simpleDataFormat.format(new Date(dtstart));
        } catch(Exception e){
            e.printStackTrace();
        }

        return strEventDate;
    }

    /**
     * Applies pattern key "Day" to dtstart and returns "" on any failure.
     */
    public String getEventDayName(){
        String strDay = "";
        try {
            SimpleDateFormat mDayFormat = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("Day"));
            strDay = mDayFormat.format(new Date(dtstart));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strDay;
    }

    public String getEventTypeAndTitle(){
        // StringBuffer.append writes a null as the text "null", so a missing type gives "[null] "
        // before the title. For example, type meeting with title Kickoff gives "[meeting]
        // Kickoff".
        StringBuffer sb = new StringBuffer();

        sb.append("[");
        sb.append(eventType);
        sb.append("] ");
        sb.append(title);

        return sb.toString();
    }

    /**
     * Returns false for null and for any value other than 1, such as 0 or 2.
     */
    public Boolean isAllDay(){
        if(allDay == null) {
            return false;
        }

        if(allDay.equals(1)){
            return true;
        }

        return false;
    }
}
