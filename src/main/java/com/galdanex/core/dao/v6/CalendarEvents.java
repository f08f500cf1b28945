/*
 * Represents one calendar event row: start and end times in epoch milliseconds, text fields, an
 * all-day flag, and the ids of its calendar and tour. Once a DaoSession is attached, it lazily
 * loads its Calendars and Tours through their DAOs and caches each under the id it was loaded for;
 * it also lazily queries its Alarm list by eventId. delete, update and refresh forward to the
 * event DAO and throw while the entity is detached. The remaining helpers turn dtstart into
 * grouping or display strings, map the colour and type to Android values, and read the all-day
 * flag.
 */
package com.galdanex.core.dao.v6;

import android.content.Context;

import com.quasano.utils.FTUtils;
import com.galdanex.core.util.DateTimeHelper;

import de.greenrobot.dao.DaoException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalendarEvents {

    /**
     * Primary key, exposed as getId and setId; it is also the key used to query the alarm list.
     */
    private Long eventId;
    private String userId;
    private String owner;
    private String title;
    private String eventColor;
    private String eventType;
    /**
     * Start time in epoch milliseconds, read by every date formatter below; if it is null, those
     * formatters return the empty string.
     */
    private Long dtstart;
    private Long dtend;
    private String timezone;
    private String location;
    private String description;
    /**
     * Read by isAllDay, where only the value 1 counts as all day.
     */
    private Integer allDay;
    private String tourGuide;
    /**
     * Primitive, so it is never null; getCalendars loads the Calendars row with this id, as
     * getTours does with tourId.
     */
    private long calendarId;
    private long tourId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CalendarEventsDao calendarEventsDao;

    private Calendars calendars;
    /**
     * The calendarId that calendars was loaded for. It is null before the first getCalendars call,
     * and any mismatch with calendarId forces a reload.
     */
    private Long calendarsKey;
    private Tours tours;

    /**
     * Same role for tours: the tourId that the cached Tours belongs to.
     */
    private Long toursKey;
    /**
     * Null until first queried, and again after resetAlarmList.
     */
    private List<Alarm> alarmList;

    public CalendarEvents() {
    }

    public CalendarEvents(Long id) {
        this.eventId = id;
    }

    /**
     * Copies every argument into its field without checks; the entity stays detached until
     * __setDaoSession is called.
     */
    public CalendarEvents(Long id, String userId, String owner, String title, String event_color, String event_type, Long dtstart, Long dtend, String timezone, String location, String description, Integer all_day, String tour_guide, long calendar_id, long tour_id) {
        this.eventId = id;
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
        // Passing null detaches the entity: the session and the DAO both become null, so the
        // relation getters and delete, update and refresh throw DaoException.
        calendarEventsDao = daoSession != null ? daoSession.getCalendarEventsDao() : null;
    }

    public Long getId() {
        return eventId;
    }

    public void setId(Long id) {
        this.eventId = id;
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

    public void setCalendar_id(long calendar_id) {
        this.calendarId = calendar_id;
    }

    public long getTour_id() {
        return tourId;
    }

    public void setTour_id(long tour_id) {
        this.tourId = tour_id;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Calendars getCalendars() {
        long __key = this.calendarId;
        // Reloads when the cached key is missing or different. For example, after
        // setCalendar_id(5) on an event cached for calendar 3, the next call loads calendar 5.
        if (calendarsKey == null || !calendarsKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarsDao targetDao = daoSession.getCalendarsDao();
            // The load runs outside the lock. If no row has this id, greenDAO's load yields null,
            // and that null is cached under the key.
            Calendars calendarsNew = targetDao.load(__key);
            // The entity and its key are set together under the lock, so another thread never sees
            // one without the other.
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
            // getId returns a Long that is unboxed here, so the Calendars must already have an id.
            // Setting the key as well lets the next getCalendars skip the load.
            calendarId = calendars.getId();
            calendarsKey = calendarId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Tours getTours() {
        long __key = this.tourId;
        // Same reload rule as getCalendars, keyed on tourId.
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
            // The Tours must already carry an id, since it is unboxed into tourId.
            tourId = tours.getId();
            toursKey = tourId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Alarm> getAlarmList() {
        if (alarmList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AlarmDao targetDao = daoSession.getAlarmDao();
            // Queries the alarms linked to this eventId outside the lock.
            List<Alarm> alarmListNew = targetDao._queryCalendarEvents_AlarmList(eventId);
            synchronized (this) {
                // Rechecked under the lock so that, when two threads race on the first call, the
                // list stored first is kept and both return it.
                if(alarmList == null) {
                    alarmList = alarmListNew;
                }
            }
        }
        return alarmList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAlarmList() {
        alarmList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (calendarEventsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        calendarEventsDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (calendarEventsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        calendarEventsDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (calendarEventsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        calendarEventsDao.refresh(this);
    }

    public int getEventColorToInt() {
        // Only a null or empty string takes the default opaque grey 0xFFCCCCCC (alpha FF, red, green and
        // blue each CC). Any other string is passed to FTUtils.hexToIntColor.
        return (getEvent_color() == null || getEvent_color().isEmpty()) ? 0xFFCCCCCC : FTUtils.hexToIntColor(getEvent_color());
    }

    public int getEventTypeResourceId(Context ctx, String packageName) {
        // Looks up a drawable named ic_pack_event_ plus the type; for example, type tour gives
        // ic_pack_event_tour, and a null type becomes the text null.
        int resourceId = ctx.getResources().getIdentifier("ic_pack_event_" + getEvent_type(), "drawable", packageName);
        // getIdentifier returns 0 when nothing matches, so unknown types fall back to
        // ic_pack_event_meeting; the result is still 0 if that drawable is missing too.
        if(resourceId == 0) { resourceId = ctx.getResources().getIdentifier("ic_pack_event_meeting", "drawable", packageName); }
        return resourceId;
    }

    public String getEventDateForKey() {
        String dateStr = "";
        try {
            // A zero-padded year/month/day key built in the device's default time zone rather than
            // the timezone field, so events on the same local day share a key.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            dateStr = simpleDateFormat.format(new Date(dtstart));
        } catch(Exception e) {
            // A null dtstart fails when unboxed for new Date and lands here, so the method returns
            // the empty string instead of throwing.
            e.printStackTrace();
        }
        return dateStr;
    }

    public String getEventHourForKey() {
        String dateStr = "";
        try {
            // H is the hour of day from 0 to 23 with no padding, so 9 AM gives 9 and 9 PM gives
            // 21.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("H");
            dateStr = simpleDateFormat.format(new Date(dtstart));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public String getEventDateStr() {
        String dateStr = "";
        try {
            // This formatter and the four after it differ only in the key passed to
            // DateTimeHelper.getLocaleDateFormat; each returns the empty string on any failure.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("YMD"));
            dateStr = simpleDateFormat.format(new Date(dtstart));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public String getEventTimeStr() {
        String timeStr = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("Time"));
            timeStr = simpleDateFormat.format(new Date(dtstart));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    public String getEventDateFullStr() {
        String dateStr = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("YMDWT"));
            dateStr = simpleDateFormat.format(new Date(dtstart));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * @return the start date with the weekday, without the time.
     */
    public String getEventDateFullStrExceptTime() {
        String dateStr = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("YMDW"));
            dateStr = simpleDateFormat.format(new Date(dtstart));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public String getEventDayName() {
        String dayStr = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("Day"));
            dayStr = simpleDateFormat.format(new Date(dtstart));
        } catch(Exception e) {
            e.printStackTrace();
        }

        return dayStr;
    }

    public String getEventTypeAndTitle() {
        // Plain concatenation, so a null type or title shows as the text null; type meeting with
        // title Review gives "[meeting] Review".
        return "[" + eventType + "] " + title;
    }

    public Boolean isAllDay() {
        // Null, and every value other than 1 such as 0 or 2, give false.
        return (allDay == null) ? false : allDay.equals(1) ? true : false;
    }
}
