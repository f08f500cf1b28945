/*
 * Holds one calendar event row for a greenDAO session and turns its stored values into display
 * data. The constructors or setters fill the column fields. Once __setDaoSession attaches a
 * session, getCalendars and getTours load the parent rows by calendarId and tourId and cache them,
 * and getAlarmList queries this event's alarms by id once. delete, update and refresh pass the
 * entity to the event DAO. The remaining helpers format dtstart as date and time strings, map the
 * color and type to Android values, and read allDay as a flag.
 */
package com.galdanex.core.dao.v4;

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
     * Start time in epoch milliseconds; every formatting helper below reads this field and no
     * other time field.
     */
    private Long dtstart;
    private Long dtend;
    private String timezone;
    private String location;
    private String description;
    /**
     * Stored as an Integer flag; isAllDay treats only the value 1 as all-day.
     */
    private Integer allDay;
    private String tourGuide;
    /**
     * Primitive key of the parent Calendars row; it defaults to 0 until it is set, and
     * getCalendars loads by whatever value it holds.
     */
    private long calendarId;
    private long tourId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CalendarEventsDao calendarEventsDao;

    private Calendars calendars;
    /**
     * Key that the cached calendars object was loaded for; null means the relation has not been
     * resolved yet.
     */
    private Long calendarsCachedKey;

    private Tours tours;
    /**
     * Key that the cached tours object was loaded for; null means the relation has not been
     * resolved yet.
     */
    private Long toursCachedKey;
    
    /**
     * Lazily filled by getAlarmList and cleared by resetAlarmList; null means the alarms have not
     * been queried yet.
     */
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
        // Passing null detaches the entity, after which delete, update, refresh and the relation
        // getters throw DaoException.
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

    /** To-one relationship, resolved on first access. */
    public Calendars getCalendars() {
        long __key = this.calendarId;
        // The cache is reused only while calendarId still equals the key it was loaded for, so a
        // call to setCalendar_id forces a reload on the next get.
        if (calendarsCachedKey == null || !calendarsCachedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarsDao targetDao = daoSession.getCalendarsDao();
            // Whatever load returns for this key is cached, including null, until calendarId
            // changes.
            Calendars calendarsNew = targetDao.load(__key);
            synchronized (this) {
                calendars = calendarsNew;
            	calendarsCachedKey = __key;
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
            // The given entity's id is unboxed into the primitive calendarId, so it must be
            // non-null, which in practice means the Calendars row is already saved.
            calendarId = calendars.getId();
            // Recording the new key makes the next getCalendars return this object without a
            // database load.
            calendarsCachedKey = calendarId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Tours getTours() {
        long __key = this.tourId;
        // Same cache rule as getCalendars: the cached tour is reused only while tourId matches
        // toursCachedKey.
        if (toursCachedKey == null || !toursCachedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ToursDao targetDao = daoSession.getToursDao();
            Tours toursNew = targetDao.load(__key);
            synchronized (this) {
                tours = toursNew;
            	toursCachedKey = __key;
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
            // The tour's id is unboxed into the primitive tourId, so it must be non-null.
            tourId = tours.getId();
            toursCachedKey = tourId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Alarm> getAlarmList() {
        if (alarmList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AlarmDao targetDao = daoSession.getAlarmDao();
            // The query runs outside the lock, so two threads may both query, but the re-check
            // under the lock keeps only the first list stored.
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
        alarmList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (calendarEventsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        calendarEventsDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (calendarEventsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        calendarEventsDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (calendarEventsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        calendarEventsDao.refresh(this);
    }
    
    /**
     * A null or empty color string maps to light gray; any other value goes through hexToIntColor.
     */
    public int getEventColorToInt() {
    	// getEvent_color is read twice here; the check for null and empty runs before the helper
    	// is called, so the helper never receives either value.
    	if(getEvent_color() == null || getEvent_color().isEmpty()) return Color.LTGRAY;
    	else return FTUtils.hexToIntColor(getEvent_color());
    }
    
	public int getEventTypeResourceId(Context ctx, String typePack) {
		// The drawable name is built from the event type: for a type "X" it looks up
		// ic_pack_event_X in the package typePack, and getIdentifier returns 0 when no such
		// drawable exists.
		int resId = ctx.getResources().getIdentifier("ic_pack_event_"+getEvent_type(), "drawable", typePack);
		//resId 로 달력이벤트(공식일정, 개인일정, 미팅) 디폴트 이미지 하나로 변경
		if(resId == 0) resId = ctx.getResources().getIdentifier("ic_pack_event_meeting", "drawable", typePack);
		// If the fallback drawable is also missing, 0 is returned, which is not a valid resource
		// id.
		return resId;
	}
	
	/**
	 * Builds a per-day grouping key in the device's default time zone, for example "1970/01/01"
	 * for dtstart 0 on a UTC device.
	 */
	public String getEventDateForKey() {
		String dateTimeStr = "";
		try{
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy/MM/dd");
			// A null dtstart throws while being unboxed for new Date; the catch then leaves the
			// result as the empty string.
			dateTimeStr = fmt.format(new Date(dtstart));
		}catch(Exception e){
			e.printStackTrace();
		}
		return dateTimeStr;
	}
	
	/**
	 * Pattern H gives the hour of day from 0 to 23 without zero padding, so 9 a.m. gives "9", not
	 * "09".
	 */
	public String getEventHourForKey() {
		String dateTimeStr = "";
		try{
			SimpleDateFormat fmt = new SimpleDateFormat("H");
			dateTimeStr = fmt.format(new Date(dtstart));
		}catch(Exception e){
			e.printStackTrace();
		}
		return dateTimeStr;
	}
	
	public String getEventDateStr() {
		String dateStr = "";
		try{
			// The pattern comes from DateTimeHelper keyed by "YMD"; an exception from the helper,
			// from an invalid pattern or from a null dtstart returns "".
			SimpleDateFormat fmt = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("YMD"));
			dateStr = fmt.format(new Date(dtstart));
		}catch(Exception e){
			e.printStackTrace();
		}
		return dateStr;
	}
	
	public String getEventTimeStr() {
		String timeStr = "";
		try{
			// Same approach as getEventDateStr, with the pattern looked up under the key "Time".
			SimpleDateFormat fmt = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("Time"));
			timeStr = fmt.format(new Date(dtstart));
		}catch(Exception e){
			e.printStackTrace();
		}
		return timeStr;
	}
	
	public String getEventDateFullStr() {
		String dateFullStr = "";
		try{
			// Pattern looked up under "YMDWT"; any failure yields the empty string.
			SimpleDateFormat fmt = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("YMDWT"));
			dateFullStr = fmt.format(new Date(dtstart));
		}catch(Exception e){
			e.printStackTrace();
		}
		return dateFullStr;
	}
	
	public String getEventDateFullStrExceptTime() {
		String dateFullStr = "";
		try{
			// Pattern looked up under "YMDW"; any failure yields the empty string.
			SimpleDateFormat fmt = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("YMDW"));
			dateFullStr = fmt.format(new Date(dtstart));
		}catch(Exception e){
			e.printStackTrace();
		}
		return dateFullStr;
	}
	
	public String getEventDayName() {
		String dayStr = "";
		try{
			// Pattern looked up under "Day"; any failure yields the empty string.
			SimpleDateFormat fmt = new SimpleDateFormat(DateTimeHelper.getLocaleDateFormat("Day"));
			dayStr = fmt.format(new Date(dtstart));
		}catch(Exception e){
			e.printStackTrace();
		}
		return dayStr;
	}
	
	public String getEventTypeAndTitle() {
		// String concatenation prints missing values as "null": type "A" with a null title gives
		// "[A] null".
		return "[" + eventType + "] " + title;
	}
	
	//[1 : All Day]
	public Boolean isAllDay() {
		// Only the value 1 returns true; null, 0 and every other number return false.
		if(allDay == null) return false;
		else if (allDay.equals(1)) return true;
		else return false;
	}
}
