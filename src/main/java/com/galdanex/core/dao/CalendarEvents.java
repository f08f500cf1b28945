/*
 * Holds one calendar event row and lets it reach, through an attached DaoSession, its owning
 * calendar, its tour and its alarms. __setDaoSession must run before any relation getter or
 * delete, update or refresh; until then, or after it is given null, those calls throw
 * DaoException. The calendar and tour links are each cached against the foreign-key value they
 * were loaded for, and the alarm list is cached until resetAlarmList, with synchronized blocks
 * guarding each cache write. The remaining helpers turn dtstart, eventColor, eventType and allDay
 * into display values, and each date helper returns an empty string instead of failing.
 */
package com.galdanex.core.dao;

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
    private Long dtstart;
    private Long dtend;
    private String timezone;
    private String location;
    private String description;
    private Integer allDay;
    private String tourGuide;
    /**
     * Primitive foreign key, so it is never null; an entity built with the no-argument constructor
     * holds 0 here until a value is set.
     */
    private long calendarId;
    private long tourId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CalendarEventsDao dao;

    private Calendars calendars;
    /**
     * Records which calendarId the cached calendars object was loaded for; null means nothing has
     * been loaded yet. getCalendars compares it with calendarId to decide whether to query again.
     */
    private Long calendarsKey;
    private Tours tours;
    /**
     * Same role as calendarsKey, paired with tourId and the cached tours object.
     */
    private Long toursKey;
    /**
     * Null means not yet queried or cleared by resetAlarmList; getAlarmList fills it lazily.
     */
    private List<Alarm> alarmList;

    public CalendarEvents() {
    }

    public CalendarEvents(Long id) {
        this.id = id;
    }

    /**
     * Full-row constructor: the snake_case parameters fill the camelCase fields, and the relation
     * caches stay empty so the first relation getter will query.
     */
    public CalendarEvents(Long id, String userId, String owner, String title, String event_color, String event_type, Long dtstart, Long dtend, String timezone, String location, String description, Integer all_day, String tour_guide, long calendar_id, long tour_id) {
        this.id = id;
        this.userId = userId;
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
        this.tourId = tour_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity: dao becomes null, so delete, update and refresh
        // throw instead of reaching the database.
        dao = daoSession != null ? daoSession.getCalendarEventsDao() : null;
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

    /**
     * Changing the key leaves the cached calendars object in place, but calendarsKey no longer
     * matches, so the next getCalendars loads the new row.
     */
    public void setCalendar_id(long calendar_id) {
        this.calendarId = calendar_id;
    }

    public long getTour_id() {
        return tourId;
    }

    public void setTour_id(long tour_id) {
        this.tourId = tour_id;
    }

    /** To-one relationship, resolved on first access. */
    public Calendars getCalendars() {
        // The primitive key is read once so the comparison, the load and the stored key all use
        // the same value.
        long __key = this.calendarId;
        // Example: calendars cached with key 3, then setCalendar_id(5). The key 3 differs from 5,
        // so the row with id 5 is loaded and cached with key 5. A second call while calendarId is
        // still 5 skips the query.
        if (calendarsKey == null || !calendarsKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarsDao targetDao = daoSession.getCalendarsDao();
            // The load runs outside the lock; only the assignment of the object and its key is
            // synchronized, so the two are written together.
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
            // getId returns a Long that is unboxed into the primitive calendarId, so the Calendars
            // passed in must already have an id. Setting calendarsKey to match means the next
            // getCalendars returns this object without a query.
            calendarId = calendars.getId();
            calendarsKey = calendarId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Tours getTours() {
        // Same key-matching cache as getCalendars, driven by tourId and toursKey.
        long __key = this.tourId;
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
        if (tours == null) {
            throw new DaoException("To-one property 'tour_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.tours = tours;
            // As in setCalendars, the Tours id is unboxed into the primitive tourId, so it must be
            // non-null; the matching toursKey makes later getTours calls skip the load.
            tourId = tours.getId();
            toursKey = tourId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<Alarm> getAlarmList() {
        if (alarmList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AlarmDao targetDao = daoSession.getAlarmDao();
            // Queries the alarms linked to this event's id through the alarm DAO from the same
            // session.
            List<Alarm> alarmListNew = targetDao._queryCalendarEvents_AlarmList(id);
            synchronized (this) {
                // Rechecked under the lock: if another thread filled the list while this one was
                // querying, that list is kept and this result is dropped, so callers share one
                // list instance.
                if(alarmList == null) {
                    alarmList = alarmListNew;
                }
            }
        }
        return alarmList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAlarmList() {
        // Only drops the cached list; nothing in the database changes, and the next getAlarmList
        // runs a fresh query.
        alarmList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // dao is set only through __setDaoSession, so an entity that was never attached fails
        // here.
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

    public int getEventColorToInt() {
        // A null or empty eventColor selects the light gray fallback.
        return (this.getEvent_color() == null || this.getEvent_color().isEmpty()) ? Color.LTGRAY : FTUtils.hexToIntColor(this.getEvent_color());
    }

    public int getEventTypeResourceId(Context ctx, String packageName) {
        // Builds a drawable name from the event type: type "tour" looks up ic_pack_event_tour. A
        // null type is concatenated as the text "null".
        int resId = ctx.getResources().getIdentifier("ic_pack_event_" + this.getEvent_type(), "drawable", packageName);
        // getIdentifier returns 0 when no such drawable exists, so unknown types fall back to the
        // meeting icon; if that is also missing, 0 is returned.
        if (resId == 0)
            resId = ctx.getResources().getIdentifier("ic_pack_event_meeting", "drawable", packageName);
        return resId;
    }

    public String getEventDateForKey() {
        String dateStr = "";
        // new Date takes a primitive long, so a null dtstart throws while unboxing. The catch
        // turns that, like any formatting failure, into an empty string.
        try {
            // A new SimpleDateFormat is built on each call, so no formatter instance is shared
            // between threads. It formats in the device's default time zone and locale; the
            // timezone field is not consulted.
            SimpleDateFormat dateFmt = new SimpleDateFormat(DateTimeHelper.DATEFORMAT_FOR_KEY);
            dateStr = dateFmt.format(new Date(this.getDtstart()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public String getEventHourForKey() {
        String dateStr = "";
        try {
            // Same flow as getEventDateForKey, using the hour key pattern on the start instant.
            SimpleDateFormat dateFmt = new SimpleDateFormat(DateTimeHelper.HOURFORMAT_FOR_KEY);
            dateStr = dateFmt.format(new Date(this.getDtstart()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public String getEventDateStr() {
        String dateStr = "";
        try {
            // The pattern comes from DateTimeHelper for the year-month-day style. The result is
            // dtstart formatted with that pattern, or empty on any failure.
            String fmt = DateTimeHelper.getLocaleDateFormat(DateTimeHelper.YearMonthDay);
            SimpleDateFormat dateFmt = new SimpleDateFormat(fmt);
            dateStr = dateFmt.format(new Date(this.getDtstart()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public String getEventTimeStr() {
        String dateStr = "";
        try {
            // Same flow with the time-only pattern; only dtstart is formatted, never dtend.
            String fmt = DateTimeHelper.getLocaleDateFormat(DateTimeHelper.Time);
            SimpleDateFormat dateFmt = new SimpleDateFormat(fmt);
            dateStr = dateFmt.format(new Date(this.getDtstart()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public String getEventDateFullStr() {
        String dateStr = "";
        try {
            // Uses the pattern with year, month, day, weekday and time. Failures leave the empty
            // string.
            String fmt = DateTimeHelper.getLocaleDateFormat(DateTimeHelper.YearMonthDayWeekTime);
            SimpleDateFormat dateFmt = new SimpleDateFormat(fmt);
            dateStr = dateFmt.format(new Date(this.getDtstart()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public String getEventDateFullStrExceptTime() {
        String dateStr = "";
        try {
            // Same as the full form but with the pattern that has no time part.
            String fmt = DateTimeHelper.getLocaleDateFormat(DateTimeHelper.YearMonthDayWeek);
            SimpleDateFormat dateFmt = new SimpleDateFormat(fmt);
            dateStr = dateFmt.format(new Date(this.getDtstart()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    public String getEventDayName() {
        String dateStr = "";
        try {
            // Formats only the day part chosen by DateTimeHelper.Day, from dtstart in the default
            // time zone.
            String fmt = DateTimeHelper.getLocaleDateFormat(DateTimeHelper.Day);
            SimpleDateFormat dateFmt = new SimpleDateFormat(fmt);
            dateStr = dateFmt.format(new Date(this.getDtstart()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public String getEventTypeAndTitle() {
        // Example: type "meeting" and title "Lunch" give "[meeting] Lunch"; a null part prints as
        // "null".
        return "[" + this.getEvent_type() + "] " + this.getTitle();
    }

    public Boolean isAllDay() {
        // Only the value 1 counts as all-day; null, 0 or any other number yields false.
        return (allDay == null) ? false : (allDay.equals(1) ? true : false);
    }

}
