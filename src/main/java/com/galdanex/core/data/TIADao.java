/*
 * Wraps one greenDAO session over the local SQLite database and offers read, insert, update and
 * delete helpers for calendars, events, alarms, tours, Wi-Fi pins, configuration, advertising and
 * log tables. Almost every query and every insert is scoped to the user id from getCurrentUserId,
 * so other users' rows are filtered out and new rows are stamped with the current id.
 * checkDBUpdateAndInitValue should run for a user first: it creates the two calendars the event
 * queries join against and the config rows the flag getters read. Event lookups merge
 * tour-calendar and default-calendar events, and the grouping methods then bucket them by date or
 * hour. Nearly every method is synchronized on this instance, which serializes use of the shared
 * session.
 */
package com.galdanex.core.data;

import android.database.sqlite.SQLiteDatabase;

import com.TIAApplication;
import com.roomorama.caldroid.model.EventModel;
import com.galdanex.core.Config;
import com.galdanex.core.dao.AdvertiseCategory;
import com.galdanex.core.dao.AdvertiseCategoryDao;
import com.galdanex.core.dao.AdvertiseClickLog;
import com.galdanex.core.dao.AdvertiseClickLogDao;
import com.galdanex.core.dao.Advertiser;
import com.galdanex.core.dao.AdvertiserBanner;
import com.galdanex.core.dao.AdvertiserBannerDao;
import com.galdanex.core.dao.AdvertiserCoupon;
import com.galdanex.core.dao.AdvertiserCouponDao;
import com.galdanex.core.dao.AdvertiserDao;
import com.galdanex.core.dao.Alarm;
import com.galdanex.core.dao.AlarmDao;
import com.galdanex.core.dao.AlarmMsg;
import com.galdanex.core.dao.AlarmMsgDao;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.dao.CalendarEventsDao;
import com.galdanex.core.dao.Calendars;
import com.galdanex.core.dao.CalendarsDao;
import com.galdanex.core.dao.ConfigData;
import com.galdanex.core.dao.ConfigDataDao;
import com.galdanex.core.dao.DaoMaster;
import com.galdanex.core.dao.DaoSession;
import com.galdanex.core.dao.MainBanner;
import com.galdanex.core.dao.MainBannerDao;
import com.galdanex.core.dao.Tours;
import com.galdanex.core.dao.ToursDao;
import com.galdanex.core.dao.Wifi;
import com.galdanex.core.dao.WifiDao;
import com.galdanex.core.dao.WifiDetails;
import com.galdanex.core.dao.WifiDetailsDao;
import com.galdanex.core.dao.WifiLogs;
import com.galdanex.core.dao.WifiLogsDao;
import com.galdanex.core.dao.WifiRouterLog;
import com.galdanex.core.dao.WifiRouterLogDao;
import com.galdanex.core.migration.UpgradeHelper;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.util.LogHelper;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Singleton;

import org.apache.commons.collections4.ListUtils;

/**
 * DB Access Class
 *
 */
@Singleton
public class TIADao {

    public static final String TAG = TIADao.class.getSimpleName();

    /**
     * Used in the constructor as the context for opening the database, and on each call to
     * getCurrentUserId to reach the app component.
     */
    private TIAApplication app;


    /**
     * Writable database opened once in the constructor; replaceUserIdInAllTables runs raw UPDATE
     * statements on it directly, outside the session.
     */
    private SQLiteDatabase db;
    /**
     * The single session every method builds its queries from; its entity cache is shared by all
     * callers, which is why the methods lock on this object.
     */
    private DaoSession daoSession;


    public TIADao(TIAApplication app) {
        this.app = app;

        // Opens the database file "tia-db" through UpgradeHelper with no cursor factory;
        // getWritableDatabase can create or upgrade the schema before returning, so this
        // constructor may block on disk work.
        db = new UpgradeHelper(this.app, "tia-db", null).getWritableDatabase();
        // DaoMaster only wraps the open database; the instance is discarded once it has handed out
        // the session kept in daoSession.
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * Get Current UserID for sync other user's datas
     */
    private String getCurrentUserId() {
        // Read fresh on every call rather than cached, so a change of the service's userID affects
        // the next query at once; every user filter and insert stamp in this class comes from
        // here.
        return app.getAppComponent().service().userID;
    }






    //[region -- Sync User Data zone]
    public synchronized void checkDBUpdateAndInitValue(String userId) {
        // Exactly two calendar rows with a null user id count as data created before any user was
        // known: all listed tables are handed to userId and the three config defaults are written.
        // With one, three or any other number of such rows this branch is skipped.
        if( this.countCalendarsForUser(null) == 2 ) {
            // Must run before the config inserts below, since it rewrites the user id of every
            // existing row in its tables and would otherwise also rewrite nothing of the config
            // table anyway, which it does not touch.
            this.replaceUserIdInAllTables(userId);
            // insertConfigData overwrites this user id with getCurrentUserId() before inserting,
            // so the stored row carries the service's current id.
            ConfigData cf = new ConfigData();
            cf.setUserId( userId );
            cf.setConfig_key(ConfigData.KEY_CATEGORY_VERSION);
            cf.setConfig_value("0");
            this.insertConfigData( cf );

            cf = new ConfigData();
            cf.setUserId( userId );
            cf.setConfig_key(ConfigData.KEY_IS_COUPON_DOWNLOAD_COMPLETE);
            cf.setConfig_value(ConfigData.VALUE_NO);
            this.insertConfigData( cf );

            cf = new ConfigData();
            cf.setUserId( userId );
            cf.setConfig_key(ConfigData.KEY_IS_FIRST_WIFI_CONNECT);
            cf.setConfig_value(ConfigData.VALUE_NO);
            this.insertConfigData( cf );
        }
        // Checked after the migration branch: once the two migrated calendars carry userId, the
        // count is 2 and this seeding is skipped, so a migrated user is not given a second pair. A
        // user with no calendars gets DEFAULT and TOUR plus the same three config rows.
        if( this.countCalendarsForUser(userId) == 0 ) {
            Calendars cal;

            // DEFAULT is inserted before TOUR; the event queries later pick calendars by comparing
            // their id with Calendars.TYPE_DEFAULT and Calendars.TYPE_TOUR.
            cal = new Calendars();
            cal.setUserId( userId );
            cal.setName("DEFAULT");
            cal.setDisplay_name("Calendar");
            cal.setVisible(1);
            // Color and timezone are stored as empty strings instead of null.
            cal.setColor("");
            cal.setTimezone("");
            this.insertCalendars(cal);

            cal = new Calendars();
            cal.setUserId(userId);
            cal.setName("TOUR");
            cal.setDisplay_name("Tour");
            cal.setVisible(1);
            cal.setColor("");
            cal.setTimezone("");
            this.insertCalendars(cal);

            ConfigData cf = new ConfigData();
            cf.setUserId(userId);
            cf.setConfig_key(ConfigData.KEY_CATEGORY_VERSION);
            cf.setConfig_value("0");
            this.insertConfigData(cf);

            cf = new ConfigData();
            cf.setUserId( userId );
            cf.setConfig_key(ConfigData.KEY_IS_COUPON_DOWNLOAD_COMPLETE);
            cf.setConfig_value(ConfigData.VALUE_NO);
            this.insertConfigData( cf );

            cf = new ConfigData();
            cf.setUserId( userId );
            cf.setConfig_key(ConfigData.KEY_IS_FIRST_WIFI_CONNECT);
            cf.setConfig_value(ConfigData.VALUE_NO);
            this.insertConfigData(cf);
        }
    }
    /**
     * Called only from the migration branch of checkDBUpdateAndInitValue; the lock is the same
     * instance lock that caller already holds.
     */
    private synchronized void replaceUserIdInAllTables(String userId) {
        // userId is passed as a bind argument, not concatenated into the SQL
        List<String> statements = new ArrayList<String>();
        // None of these statements has a WHERE clause, so each reassigns every row of its table.
        // Config, advertising, banner, coupon and router-log tables are not listed and keep their
        // user ids.
        statements.add("UPDATE ALARM SET USER_ID=?;");
        statements.add("UPDATE ALARM_MSG SET USER_ID=?;");
        statements.add("UPDATE CALENDAR_EVENTS SET USER_ID=?;");
        statements.add("UPDATE CALENDARS SET USER_ID=?;");
        statements.add("UPDATE TOURS SET USER_ID=?;");
        statements.add("UPDATE WIFI SET USER_ID=?;");
        statements.add("UPDATE WIFI_DETAILS SET USER_ID=?;");
        statements.add("UPDATE WIFI_LOGS SET USER_ID=?;");

        // Each statement is executed on its own with a single bind value and no surrounding
        // transaction, so an exception partway leaves the earlier tables already updated.
        for (String stmt:statements) {
            db.execSQL(stmt, new Object[]{ userId });
        }
    }
    /**
     * Counts calendar rows for one user; a null uid switches to an IS NULL test because an
     * equality comparison with NULL never matches in SQL.
     */
    private synchronized int countCalendarsForUser(String uid) {
        QueryBuilder<Calendars> qb;
        if(uid == null) {
            qb = daoSession.getCalendarsDao().queryBuilder().where(CalendarsDao.Properties.UserId.isNull());
        } else{
            qb = daoSession.getCalendarsDao().queryBuilder().where(CalendarsDao.Properties.UserId.eq(uid));
        }

        // The count is the size of the fully loaded list, 0 when nothing matches.
        return qb.list().size();
    }
    //[/region]





    //[region -- Calendars zone]
    /**
     * Insert Calendars Item
     *
     * @param cal
     */
    public synchronized Long insertCalendars(Calendars cal) {

        Long nid = null;
        if(cal!= null) {

            try {
                // Overrides any user id the caller set. greenDAO writes the generated key back
                // into cal, which is the value returned; an insert exception is printed and
                // swallowed, and the caller then gets whatever id cal already held.
                cal.setUserId( getCurrentUserId() );
                daoSession.getCalendarsDao().insert(cal);
                nid = cal.getId();
                LogHelper.d("DB > Inserted Calendars (_id = " + nid + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cal.getId();
    }


    //[region -- Calendar_Events zone]
    /**
     * Calendar Event 일정
     *
     * @param eventID
     */
    public synchronized CalendarEvents getCalEventById(Long eventID) {
        // unique() returns null when no event with this id belongs to the current user and throws
        // if more than one row matches.
        CalendarEvents item = daoSession.getCalendarEventsDao().queryBuilder()
                .where( CalendarEventsDao.Properties.Id.eq(eventID), CalendarEventsDao.Properties.UserId.eq( getCurrentUserId() ) )
                .unique();
        return item;
    }

    /**
     * All Calendars
     */
    public synchronized List<CalendarEvents> getAllCalEvents() {

        // Every event of the current user across all calendars, with no ordering.
        QueryBuilder<CalendarEvents> qb = daoSession.getCalendarEventsDao().queryBuilder()
                .where( CalendarEventsDao.Properties.UserId.eq( getCurrentUserId() ) );

        return qb.list();
    }

    /**
     * 단일 날짜 선택일 경우
     * @param calDate
     */
    public synchronized List<CalendarEvents> getCalEventsDataForDay(Calendar calDate) {
        // Passing the same day as both bounds makes the range run from that day's start to its
        // end.
        return getCalEventsFromPeriod(calDate,calDate);
    }

    /**
     * 기간을 선택할 경우
     * @param calDateFrom
     * @param calDateTo
     */
    public synchronized List<CalendarEvents> getCalEventsFromPeriod(Calendar calDateFrom,Calendar calDateTo)
    {
        // Widens the range to whole days: from the start of calDateFrom's day to the end of
        // calDateTo's day, both as epoch milliseconds; a call for one day therefore covers all of
        // it.
        long  dtstart = DateTimeHelper.getDayStartTimeCalendar(calDateFrom).getTimeInMillis();
        long  dtend = DateTimeHelper.getDayEndTimeCalendar(calDateTo).getTimeInMillis();

        // Tour-calendar and default-calendar events are fetched by two separate queries, each
        // already sorted newest start first.
        List<CalendarEvents> userEvents = this.queryUserCalEvents(dtstart,dtend);
        List<CalendarEvents> defaultEvents = this.getDefaultEventsData(dtstart,dtend);

        // ListUtils.union builds a new list holding the tour events followed by the default
        // events; it is not re-sorted, so the combined list is newest first only within each half.
        List<CalendarEvents> events = ListUtils.union(userEvents, defaultEvents);

        return events;
    }

    /**
     * Helper Function queryUserCalEvents
     *
     * @param dtsStart
     * @param dtsEnd
     * @return 2번 캘린더 Events
     */
    private synchronized List<CalendarEvents> queryUserCalEvents(long dtsStart,long dtsEnd)
    {
        // The millisecond bounds are bound as decimal strings against Dtstart, inclusive at both
        // ends, newest start first.
        QueryBuilder<CalendarEvents> qb =  daoSession.getCalendarEventsDao().queryBuilder()
                .where(CalendarEventsDao.Properties.UserId.eq(getCurrentUserId()),
                        CalendarEventsDao.Properties.Dtstart.ge(String.valueOf( dtsStart ) ),
                        CalendarEventsDao.Properties.Dtstart.le(String.valueOf( dtsEnd ) )
                ).orderDesc(CalendarEventsDao.Properties.Dtstart);

        // The join keeps only events whose calendar row belongs to the current user and has the id
        // Calendars.TYPE_TOUR; events of any other calendar are dropped here.
        qb.join(CalendarEventsDao.Properties.Calendar_id, Calendars.class)
                .where(
                        CalendarsDao.Properties.UserId.eq( getCurrentUserId() ),
                        CalendarsDao.Properties.Id.eq(Calendars.TYPE_TOUR)
                );
        return qb.list();
    }

    public synchronized List<CalendarEvents> getDefaultEventsData(long dtsStart,long dtsEnd) {
        // Same query as queryUserCalEvents except the joined calendar id must equal
        // Calendars.TYPE_DEFAULT; the bounds are used as given, with no widening to whole days.
        QueryBuilder<CalendarEvents> qb =  daoSession.getCalendarEventsDao().queryBuilder()
                .where(CalendarEventsDao.Properties.UserId.eq(getCurrentUserId()),
                        CalendarEventsDao.Properties.Dtstart.ge(String.valueOf( dtsStart ) ),
                        CalendarEventsDao.Properties.Dtstart.le(String.valueOf( dtsEnd ) )
                ).orderDesc(CalendarEventsDao.Properties.Dtstart);

        qb.join(CalendarEventsDao.Properties.Calendar_id, Calendars.class)
                .where(
                        CalendarsDao.Properties.UserId.eq( getCurrentUserId() ),
                        CalendarsDao.Properties.Id.eq(Calendars.TYPE_DEFAULT)
                );
        return qb.list();
    }

    public synchronized HashMap<String, List<CalendarEvents>> getCalEventsData(Calendar calDateFrom,Calendar calDateTo) {

        // Buckets the merged events by getEventDateForKey; each bucket keeps list order, tour
        // events before default ones. Days without events get no key, so callers must expect a
        // missing entry rather than an empty list.
        HashMap<String, List<CalendarEvents>> items = new HashMap<String, List<CalendarEvents>>();
        int cnt,i;
        List<CalendarEvents> calEventsList = getCalEventsFromPeriod(calDateFrom,calDateTo);
        cnt = calEventsList.size();
        for (i = 0; i < cnt; i++) {
            CalendarEvents cd = calEventsList.get(i);
            String _date_ = cd.getEventDateForKey();

            // The first event for a key creates its list, later ones append; e.g. three events on
            // one date and one on another give two keys with lists of three and one.
            if( items.containsKey(_date_) ) {
                items.get(_date_).add(cd);
            }else {
                items.put(_date_, new ArrayList<CalendarEvents>());
                items.get(_date_).add(cd);
            }
        }

        return items;

    }

    public synchronized HashMap<String, List<EventModel>> getCalEventsDataForCaldroid(Calendar calDateFrom,Calendar calDateTo) {
        // Same date bucketing as getCalEventsData, but each event is reduced to an EventModel
        // holding only its color and title for the Caldroid grid.
        HashMap<String, List<EventModel>> items = new HashMap<String, List<EventModel>>();
        int cnt,i;
        List<CalendarEvents> calEventsList = getCalEventsFromPeriod(calDateFrom,calDateTo);
        cnt = calEventsList.size();
        for (i = 0; i < cnt; i++) {
            CalendarEvents cd = calEventsList.get(i);
            String _date_ = cd.getEventDateForKey();

            if( items.containsKey(_date_) ) {
                items.get(_date_).add(new EventModel(cd.getEvent_color(),cd.getTitle()));
            }else {
                items.put(_date_, new ArrayList<EventModel>());
                items.get(_date_).add(new EventModel(cd.getEvent_color(),cd.getTitle()));
            }
        }

        return items;
    }

    //DayView용으로 시간별로 묶어서 넘김. 1번 캘린더 외의 일정은 "-1" 키로 묶음.
    public synchronized HashMap<String, List<CalendarEvents>> getCalEventsDataForDayView(Calendar calDate) {
        HashMap<String, List<CalendarEvents>> items = new HashMap<String, List<CalendarEvents>>();
        int cnt,i;
        List<CalendarEvents> calEventsList = getCalEventsFromPeriod(calDate,calDate);
        cnt = calEventsList.size();
        for (i = 0; i < cnt; i++) {
            CalendarEvents cd = calEventsList.get(i);

            String _time_;
            // Only default-calendar events get an hour key from getEventHourForKey; for example,
            // one default event and two tour events on the day yield the event's hour key with one
            // entry and "-1" with two.
            if( cd.getCalendar_id() == Calendars.TYPE_DEFAULT ) {
                _time_ = cd.getEventHourForKey();
            }else {
                _time_ = "-1";
            }

            // Buckets are created on first use, so hours without default events are simply absent
            // from the map.
            if( items.containsKey(_time_) ) {
                items.get(_time_).add(cd);
            }else {
                items.put(_time_, new ArrayList<CalendarEvents>());
                items.get(_time_).add(cd);
            }
        }
        return items;
    }


    /**
     * Insert CalendarEvents Item
     *
     * @param calEvents
     */
    public synchronized Long insertCalEvent(CalendarEvents calEvents) {

        Long nid = null;
        if(calEvents!= null) {

            try {
                // Same insert pattern as insertCalendars: current user stamped, generated key read
                // back from the entity, exceptions printed and swallowed.
                calEvents.setUserId( getCurrentUserId() );
                daoSession.getCalendarEventsDao().insert(calEvents);
                nid = calEvents.getId();
                LogHelper.d("DB > Inserted CalendarEvents (_id = " + nid + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return calEvents.getId();
    }

    /**
     * Update CalendarEvents Item
     *
     * @param calEvents
     */
    public synchronized void updateCalEvent(CalendarEvents calEvents) {

        if(calEvents!= null) {

            try {
                // Writes the entity's columns by its primary key; the user id is not re-stamped,
                // so the entity must already carry its key from an earlier load or insert.
                daoSession.getCalendarEventsDao().update(calEvents);
                LogHelper.d("DB > Updated CalendarEvents (_id = " + calEvents.getId() + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delete CalendarEvents Item
     *
     * @param calId
     */
    public synchronized boolean deleteCalEventById(Long calId) {
        boolean result = false;
        try {
            // Deletes by primary key with no user filter; the result is true whenever no exception
            // is thrown, even if no row had this key.
            daoSession.getCalendarEventsDao().deleteByKey(calId);
            LogHelper.d("DB > Deleted CalendarEvents (_id = " + calId + ")");
            result = true;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * tour_id로 인한 캘린더 삭제
     *
     * @param tourId
     */
    public synchronized void deleteCalEventByTourId(Long tourId) {

        // Bulk delete of the current user's events for one tour; entity objects already loaded
        // stay in the session's identity cache instead of being detached.
        DeleteQuery<CalendarEvents> bd = daoSession.getCalendarEventsDao().queryBuilder()
                .where( CalendarEventsDao.Properties.Tour_id.eq( tourId ), CalendarEventsDao.Properties.UserId.eq( getCurrentUserId() ) )
                .buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }
    //[/region]



    //[region -- Alarm zone]
    /**
     * Alarm 알람
     *
     * @param eventID
     */
    public synchronized Alarm getAlarmByEventId(Long eventID) {
        // At most one alarm per event is expected: unique() throws if the current user has several
        // alarms for the same event and returns null if there is none.
        Alarm item = daoSession.getAlarmDao().queryBuilder()
                .where( AlarmDao.Properties.UserId.eq( getCurrentUserId() ), AlarmDao.Properties.Calendar_event_id.eq(eventID) )
                .unique();
        return item;
    }

    /**
     * Alarm 알람
     *
     * @param id
     */
    public synchronized Alarm getAlarm(Long id) {
        // Looks up by primary key but still returns null unless the alarm belongs to the current
        // user.
        Alarm item = daoSession.getAlarmDao().queryBuilder()
                .where( AlarmDao.Properties.Id.eq(id), AlarmDao.Properties.UserId.eq( getCurrentUserId() ) )
                .unique();
        return item;
    }

    public synchronized Long insertAlarm(Alarm alarm) {

        Long nid = null;
        if(alarm!= null) {

            try {
                // Same insert pattern as the other insert methods; the generated key is returned.
                alarm.setUserId( getCurrentUserId() );
                daoSession.getAlarmDao().insert(alarm);
                nid = alarm.getId();
                LogHelper.d("DB > Inserted Alarm (_id = " + nid + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return alarm.getId();
    }

    public synchronized Long updateAlarm(Alarm alarm) {

        if(alarm!= null) {

            try {
                // The entity's own id is returned afterwards whether or not the update succeeded.
                daoSession.getAlarmDao().update(alarm);
                LogHelper.d("DB > Updated Alarm (_id = " + alarm.getId() + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return alarm.getId();
    }

    public synchronized boolean deleteAlarm(Long alarmId) {
        boolean result = false;
        try {
            // Primary-key delete with no user filter; true unless an exception is thrown.
            daoSession.getAlarmDao().deleteByKey(alarmId);
            LogHelper.d("DB > Deleted Alarm (_id = " + alarmId + ")");
            result = true;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    //[/region]




    //[region -- Alarm Msg zone]
    public synchronized AlarmMsg getAlarmMsgByAlarmId(Long alarmId) {

        // One message per alarm is expected; unique() throws when the current user has several for
        // the same alarm.
        AlarmMsg item = daoSession.getAlarmMsgDao().queryBuilder()
                .where( AlarmMsgDao.Properties.UserId.eq( getCurrentUserId() ), AlarmMsgDao.Properties.Alarm_id.eq(alarmId)  )
                .unique();

        return item;
    }

    public synchronized AlarmMsg getAlarmMsg(Long msgId) {

        // Primary-key lookup that still requires the row to belong to the current user.
        AlarmMsg item = daoSession.getAlarmMsgDao().queryBuilder()
                .where( AlarmMsgDao.Properties.UserId.eq( getCurrentUserId() ), AlarmMsgDao.Properties.Id.eq(msgId)  )
                .unique();

        return item;
    }

    public synchronized Long insertAlarmMsg(AlarmMsg almsg) {

        Long nid = null;
        if(almsg!= null) {

            try {
                // Same insert pattern as the other insert methods; the generated key is returned.
                almsg.setUserId( getCurrentUserId() );
                daoSession.getAlarmMsgDao().insert(almsg);
                nid = almsg.getId();
                LogHelper.d("DB > Inserted AlarmMsg (_id = " + nid + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return almsg.getId();
    }

    public synchronized Long updateAlarmMsg(AlarmMsg almsg) {

        if(almsg!= null) {

            try {
                // The entity's own id is returned afterwards whether or not the update succeeded.
                daoSession.getAlarmMsgDao().update(almsg);
                LogHelper.d("DB > Updated AlarmMsg (_id = " + almsg.getId() + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return almsg.getId();
    }

    public synchronized void deleteAlarmMsg(Long alarmId) {

        // Removes every message with this alarm id and applies no user filter, so such rows of any
        // user are removed; the log line records the alarm id, not a message id.
        DeleteQuery<AlarmMsg> bd = daoSession.getAlarmMsgDao().queryBuilder()
                .where( AlarmMsgDao.Properties.Alarm_id.eq( alarmId ) )
                .buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
        LogHelper.d("DB > Deleted AlarmMsg (alarm_id = " + alarmId + ")");
    }

    //[/region]




    //[region -- Calendars zone]
    public synchronized Calendars getCalendarsById(Long id) {
        // Returns null unless the calendar with this key belongs to the current user.
        Calendars item = daoSession.getCalendarsDao().queryBuilder()
                .where( CalendarsDao.Properties.Id.eq(id), CalendarsDao.Properties.UserId.eq( getCurrentUserId() ) )
                .unique();
        return item;
    }
    //[/region]





    //[region -- Tour zone]
    public synchronized Tours getToursById(Long tourId) {
        // Primary-key lookup scoped to the current user; null otherwise.
        Tours item = daoSession.getToursDao().queryBuilder()
                .where( ToursDao.Properties.Id.eq( tourId ), ToursDao.Properties.UserId.eq( getCurrentUserId() ) )
                .unique();
        return item;
    }

    public synchronized Tours getToursByServerOrderId(String orderId) {
        // Matches on the order id string, not the local key; unique() throws if the user has two
        // tours with the same order id.
        Tours item = daoSession.getToursDao().queryBuilder()
                .where( ToursDao.Properties.UserId.eq( getCurrentUserId() ), ToursDao.Properties.Server_order_id.eq( orderId )  )
                .unique();
        return item;
    }

    public synchronized HashMap<Integer,Tours> getToursTitleList() {
        HashMap<Integer,Tours > tourList = new HashMap<Integer,Tours>();
        Tours item;
        int cnt,i;
        // The newest-id-first order is lost once rows go into the HashMap. Keys are ids narrowed
        // with intValue(), so an id beyond the int range would wrap to a different key.
        List<Tours> rslist = daoSession.getToursDao().queryBuilder()
                .where(ToursDao.Properties.UserId.eq( getCurrentUserId() ))
                .orderDesc( ToursDao.Properties.Id )
                .list();

        cnt = rslist.size();
        for(i = 0; i < cnt; i++) {
            item = rslist.get(i);
            tourList.put( item.getId().intValue() ,item);
        }

        return tourList;
    }

    /**
     * Insert Tours Item
     *
     * @param tour
     */
    public synchronized Long insertTour(Tours tour) {

        Long nid = null;
        if(tour!= null) {

            try {
                // Same insert pattern as the other insert methods; the generated key is returned.
                tour.setUserId( getCurrentUserId() );
                daoSession.getToursDao().insert(tour);
                nid = tour.getId();
                LogHelper.d("DB > Inserted Tours (_id = " + nid + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tour.getId();
    }

    public synchronized void updateTour(Tours tour) {

        if(tour!= null) {

            try {
                // Writes by primary key; the user id is not re-stamped.
                daoSession.getToursDao().update(tour);
                LogHelper.d("DB > Updated Tours (_id = " + tour.getId() + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public synchronized boolean deleteTour(Long tourId) {
        boolean result = false;
        try {
            // Deletes only the tour row, by key and with no user filter; its events, pins, pin
            // details and logs are removed by the separate ByTourId delete methods, not here.
            daoSession.getToursDao().deleteByKey(tourId);
            LogHelper.d("DB > Deleted Alarm (_id = " + tourId + ")");
            result = true;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 오늘 날짜의 Tour로 먼저 검색, 없을시 저장된 Pin 일정으로 체크
     */
    public synchronized Tours getNowActiveTour() {
        Tours tour = null;
        // The date-based tour wins; only when none matches today does the method fall back to the
        // tour owning the current or today's PIN.
        tour = this.findCurrentTour();
        if( tour == null ) {
            Wifi wf = this.getNowAvailableWifiPIN();
            if( wf!=null ) {
                // Still null if the PIN's tour id has no tour belonging to the current user.
                tour = this.getToursById( wf.getTour_id() );
            }
        }

        return tour;

    }

    /**
     * 현재 일에 해당하는 Tour가 있는지만 체크. 시간 체크는 하지 않음
     */
    private synchronized Tours findCurrentTour() {
        Calendar calToday = Calendar.getInstance();
        // Digits and colons in the pattern are copied literally, so the string is today's date, in
        // the device's default time zone, followed by a fixed midnight time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        String date_s1 = sdf.format(calToday.getTime());


        // A tour matches when Is_available_wifi_order equals Tours.AVAILABLE_WIFI_ORDER,
        // Is_paid_wifi equals Tours.PAID_WIFI, and today's midnight string lies between Dtstart
        // and Dtend inclusive, compared as strings.
        List<Tours> list =  daoSession.getToursDao().queryBuilder()
                .where(
                        ToursDao.Properties.UserId.eq( getCurrentUserId() ),
                        ToursDao.Properties.Is_available_wifi_order.eq( Tours.AVAILABLE_WIFI_ORDER ),
                        ToursDao.Properties.Is_paid_wifi.eq( Tours.PAID_WIFI ),

                        ToursDao.Properties.Dtstart.le(date_s1),
                        ToursDao.Properties.Dtend.ge(date_s1)

                )
                .list();
        // No ORDER BY is applied, so with several matches the first row returned wins; an empty
        // list yields null.
        if( list != null && list.size() > 0 ) {
            return list.get(0);
        }
        else {
            return null;
        }

    }
    //[/region]










    //[region -- Wifi zone]
    public synchronized Wifi getLastAvailableWifi(Long tour_id) {
        // Newest pin of the tour by Pin_valid_date; limit(1) keeps unique() from ever seeing two
        // rows, and it returns null when the tour has no pins.
        Wifi wifi = daoSession.getWifiDao().queryBuilder()
                .where(
                        WifiDao.Properties.UserId.eq( getCurrentUserId() ),
                        WifiDao.Properties.Tour_id.eq(tour_id)
                )
                .orderDesc(WifiDao.Properties.Pin_valid_date)
                .limit(1)
                .offset(0)
                .unique();
        return wifi;
    }

    // 상세 PIN
    public synchronized Wifi getWifiById(Long pin_id) {
        // Primary-key lookup scoped to the current user.
        Wifi wifi = daoSession.getWifiDao().queryBuilder()
                .where( WifiDao.Properties.UserId.eq( getCurrentUserId() ), WifiDao.Properties.Id.eq(pin_id) )
                .unique();
        return wifi;
    }

    // Tour별 Pin 리스트
    public synchronized List<Wifi> getWifiList(Long tour_id) {
        // Every pin of one tour for the current user, latest valid date first.
        List<Wifi> wifiList = daoSession.getWifiDao().queryBuilder()
                .where(
                        WifiDao.Properties.UserId.eq( getCurrentUserId() ),
                        WifiDao.Properties.Tour_id.eq(tour_id)
                )
                .orderDesc( WifiDao.Properties.Pin_valid_date )
                .list();
        return wifiList;
    }

    /**
     * 전체 Pin 일정
     */
    public synchronized List<Wifi> getWifiHistoryList() {
        // Every pin of the current user across all tours, latest valid date first.
        List<Wifi> wifiList = daoSession.getWifiDao().queryBuilder()
                .where( WifiDao.Properties.UserId.eq( getCurrentUserId() ) )
                .orderDesc( WifiDao.Properties.Pin_valid_date )
                .list();
        return wifiList;
    }

    /**
     * 지금 현재 유효한 wifi데이터
     * (지금 사용가능한 Pin )
     */
    public synchronized Wifi getNowActiveWifi() {
        Calendar calToday = Calendar.getInstance();
        // Now is formatted by DateTimeHelper so it can be compared as a string with the stored
        // start and end columns.
        String nowDate = DateTimeHelper.getTimestampToString( calToday.getTimeInMillis() );
        // An active pin matches only if now lies strictly between its start and end; unique()
        // throws if two active pins overlap the current moment.
        Wifi wf = daoSession.getWifiDao().queryBuilder()
                .where( WifiDao.Properties.UserId.eq( getCurrentUserId() ),
                        WifiDao.Properties.Pin_status.eq(Wifi.STATUS_ACTIVE),
                        WifiDao.Properties.Pin_start_datetime.lt(nowDate),
                        WifiDao.Properties.Pin_end_datetime.gt( nowDate )
                )
                .unique();

        return wf;
    }

    /**
     * 지금 사용가능한 Pin, 없으면 오늘 날짜로 예약된 Pin
     */
    public synchronized Wifi getNowAvailableWifiPIN() {
        Calendar calToday = Calendar.getInstance();
        String uid = getCurrentUserId();
        String nowDate = DateTimeHelper.getTimestampToString( calToday.getTimeInMillis() );
        // Same strict window test as getNowActiveWifi, run first so a pin in use takes priority
        // over one merely scheduled for today.
        Wifi wf = daoSession.getWifiDao().queryBuilder()
                .where( WifiDao.Properties.UserId.eq(uid),
                        WifiDao.Properties.Pin_status.eq(Wifi.STATUS_ACTIVE),
                        WifiDao.Properties.Pin_start_datetime.lt(nowDate),
                        WifiDao.Properties.Pin_end_datetime.gt( nowDate )
                )
                .unique();

        if( wf == null ) {
            // Resets hour, minute and second so the fallback can look for a READY pin whose
            // Pin_valid_date equals today's midnight in the same string format; only an exact
            // string match is found.
            calToday.set( calToday.get(Calendar.YEAR) , calToday.get(Calendar.MONTH), calToday.get(Calendar.DAY_OF_MONTH), 0,0,0 );
            String todayMidnight = DateTimeHelper.getTimestampToString( calToday.getTimeInMillis() );
            wf = daoSession.getWifiDao().queryBuilder()
                    .where( WifiDao.Properties.UserId.eq(uid),
                            WifiDao.Properties.Pin_status.eq(Wifi.STATUS_READY),
                            WifiDao.Properties.Pin_valid_date.eq(todayMidnight)
                    )
                    .unique();
        }

        return wf;
    }

    /**
     * 해당 날짜의 Pin
     * ( Pin_status 체크 안함 )
     * @param date
     */
    public synchronized Wifi getNextAvailableWifi(String date) {
        // Exact string match on Pin_valid_date with any status, so the caller must pass the stored
        // format; unique() throws when two pins share that date.
        Wifi wf = daoSession.getWifiDao().queryBuilder()
                .where( WifiDao.Properties.UserId.eq( getCurrentUserId() ),
                        WifiDao.Properties.Pin_valid_date.eq(date)
                )
                .unique();

        return wf;
    }

    /**
     * Insert Wifi Item
     *
     * @param wifi
     */
    public synchronized Long insertWifi(Wifi wifi) {

        Long nid = null;
        if(wifi!= null) {

            try {
                // Same insert pattern as the other insert methods; the generated key is returned.
                wifi.setUserId( getCurrentUserId() );
                daoSession.getWifiDao().insert(wifi);
                nid = wifi.getId();
                LogHelper.d("DB > Inserted Wifi (_id = " + nid + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return wifi.getId();
    }

    public synchronized void updateWifi(Wifi wifi) {

        if(wifi!= null) {

            try {
                // Writes by primary key; the user id is not re-stamped.
                daoSession.getWifiDao().update(wifi);
                LogHelper.d("DB > Updated Wifi (_id = " + wifi.getId() + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized boolean deleteWifi(Long wifiId) {
        boolean result = false;
        try {
            // Primary-key delete with no user filter; true unless an exception is thrown.
            daoSession.getWifiDao().deleteByKey(wifiId);
            LogHelper.d("DB > Deleted Wifi (_id = " + wifiId + ")");
            result = true;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public synchronized void deleteWifiByTourId(Long tourId) {

        // Bulk delete of the current user's pins for one tour; loaded entities stay attached to
        // the session.
        DeleteQuery<Wifi> bd = daoSession.getWifiDao().queryBuilder()
                .where( WifiDao.Properties.Tour_id.eq( tourId ), WifiDao.Properties.UserId.eq( getCurrentUserId() ) )
                .buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }
    //[/region]


    //[region -- WifiDetails zone]
    public synchronized WifiDetails getWifiDetailsById(Long id) {
        // Primary-key lookup scoped to the current user.
        WifiDetails item = daoSession.getWifiDetailsDao().queryBuilder()
                .where( WifiDetailsDao.Properties.Id.eq( id ), WifiDetailsDao.Properties.UserId.eq( getCurrentUserId() ) )
                .unique();
        return item;
    }

    public synchronized List<WifiDetails> getNowAvailableWifiDetailsList() {
        // Returns null, not an empty list, when neither a current nor a today's pin exists;
        // otherwise the details linked to that pin for the current user.
        List<WifiDetails> list = null;
        Wifi wifiPin = getNowAvailableWifiPIN();
        if( wifiPin != null ) {
            list = daoSession.getWifiDetailsDao().queryBuilder()
                    .where( WifiDetailsDao.Properties.UserId.eq( getCurrentUserId() ), WifiDetailsDao.Properties.Wifi_id.eq( wifiPin.getId() ) )
                    .list();
        }
        return list;
    }

    public synchronized Long insertWifiDetails(WifiDetails wifiDetails) {

        Long nid = null;
        if(wifiDetails!= null) {
            try {
                // Same insert pattern as the other insert methods; the generated key is returned.
                wifiDetails.setUserId( getCurrentUserId() );
                daoSession.getWifiDetailsDao().insert(wifiDetails);
                nid = wifiDetails.getId();
                LogHelper.d("DB > Inserted WifiDetails (_id = " + nid + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return wifiDetails.getId();
    }

    public synchronized void updateWifiDetails(WifiDetails wifiDetails) {

        if(wifiDetails!= null) {

            try {
                // Writes by primary key; the user id is not re-stamped.
                daoSession.getWifiDetailsDao().update(wifiDetails);
                LogHelper.d("DB > Updated WifiDetails (_id = " + wifiDetails.getId() + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void deleteWifiDetailsByTourId(Long tourId) {

        // Bulk delete of the current user's pin details for one tour.
        DeleteQuery<WifiDetails> bd = daoSession.getWifiDetailsDao().queryBuilder()
                .where( WifiDetailsDao.Properties.UserId.eq( getCurrentUserId() ), WifiDetailsDao.Properties.Tour_id.eq( tourId ) )
                .buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    //[/region]





    //[region -- WifiLog zone]

    public synchronized Long insertWifiLogs(WifiLogs wifiLogs) {

        Long nid = null;
        if(wifiLogs!= null) {
            try {
                // Same insert pattern as the other insert methods; the generated key is returned.
                wifiLogs.setUserId( getCurrentUserId() );
                daoSession.getWifiLogsDao().insert(wifiLogs);
                nid = wifiLogs.getId();
                LogHelper.d("DB > Inserted WifiLogs (_id = " + nid + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return wifiLogs.getId();
    }

    public synchronized List<WifiLogs> getWifiLogsList(Long tour_id) {
        // Lists only rows whose Level equals Config.WIFI_LOG_LEVEL_NORMAL, newest Datetime first;
        // other levels are stored but never returned here.
        List<WifiLogs> wifLog = daoSession.getWifiLogsDao().queryBuilder()
                .where(
                        WifiLogsDao.Properties.UserId.eq( getCurrentUserId() ),
                        WifiLogsDao.Properties.Level.eq(Config.WIFI_LOG_LEVEL_NORMAL),
                        WifiLogsDao.Properties.Tour_id.eq( tour_id )
                )
                .orderDesc( WifiLogsDao.Properties.Datetime )
                .list();

        return wifLog;
    }

    public synchronized void deleteWifiLogsByTourId(Long tourId) {

        // Bulk delete of the current user's Wi-Fi logs for one tour, at every level.
        DeleteQuery<WifiLogs> bd = daoSession.getWifiLogsDao().queryBuilder()
                .where( WifiLogsDao.Properties.UserId.eq( getCurrentUserId() ), WifiLogsDao.Properties.Tour_id.eq( tourId ) )
                .buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }
    //[/region]






    //[region -- Config Data zone]
    public synchronized ConfigData getConfigDataByKey(String key) {
        // One row per user and key is assumed: unique() returns null when the key is missing and
        // throws if it appears twice.
        ConfigData cf = daoSession.getConfigDataDao().queryBuilder()
                .where(
                        ConfigDataDao.Properties.UserId.eq( getCurrentUserId() ),
                        ConfigDataDao.Properties.Config_key.eq(key)
                )
                .unique();

        return cf;
    }

    public synchronized Long insertConfigData(ConfigData cf) {

        Long nid = null;
        if(cf!= null) {
            try {
                // No check for an existing key, so inserting the same key twice for a user makes
                // later getConfigDataByKey calls throw.
                cf.setUserId( getCurrentUserId() );
                daoSession.getConfigDataDao().insert(cf);
                nid = cf.getId();
                LogHelper.d("DB > Inserted ConfigData (_id = " + nid + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cf.getId();
    }

    public synchronized void updateConfigData(ConfigData cf) {

        if(cf!= null) {
            try {
                // Writes by primary key; change a flag by loading its row, setting the value and
                // passing it here.
                daoSession.getConfigDataDao().update(cf);
                LogHelper.d("DB > Updated ConfigData (_id = " + cf.getId() + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isFirstWifiConnect() {
        // Not synchronized itself, but the lookup it makes is. It dereferences the row directly,
        // so the key must have been seeded by checkDBUpdateAndInitValue; it returns true while the
        // stored value is VALUE_NO.
        return this.getConfigDataByKey(ConfigData.KEY_IS_FIRST_WIFI_CONNECT).getConfig_value().equals(ConfigData.VALUE_NO);
    }

    public boolean isCouponDownloadComplete() {
        // Also requires the seeded row; true only once the value equals VALUE_YES, so the seeded
        // VALUE_NO reads as false until updated.
        return this.getConfigDataByKey(ConfigData.KEY_IS_COUPON_DOWNLOAD_COMPLETE).getConfig_value().equals(ConfigData.VALUE_YES);
    }

    //[/region]

    //[region -- AdvertiseCategory zone]
    public synchronized List<AdvertiseCategory> getAdvertiseCategoryList() {
        // The current user's categories sorted ascending by Category.
        List<AdvertiseCategory> list = daoSession.getAdvertiseCategoryDao().queryBuilder()
                .where(
                        AdvertiseCategoryDao.Properties.UserId.eq( getCurrentUserId() )
                )
                .orderAsc( AdvertiseCategoryDao.Properties.Category )
                .list();
        return list;
    }

    public synchronized AdvertiseCategory getAdvertiseCategory(Long id) {
        // Primary-key lookup scoped to the current user.
        AdvertiseCategory item = daoSession.getAdvertiseCategoryDao().queryBuilder()
                .where(
                        AdvertiseCategoryDao.Properties.UserId.eq( getCurrentUserId() ),
                        AdvertiseCategoryDao.Properties.Id.eq( id )
                )
                .unique();
        return item;
    }

    public synchronized Long insertAdvertiseCategory(AdvertiseCategory item) {

        Long nid = null;
        if(item!= null) {
            try {
                // Same insert pattern as the other insert methods; the generated key is returned.
                item.setUserId( getCurrentUserId() );
                daoSession.getAdvertiseCategoryDao().insert(item);
                nid = item.getId();
                LogHelper.d("DB > Inserted AdvertiseCategory (_id = " + nid + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return item.getId();
    }

    public synchronized void deleteAdvertiseCategory() {
        // Removes every category of the current user; other users' rows are untouched.
        DeleteQuery<AdvertiseCategory> bd = daoSession.getAdvertiseCategoryDao().queryBuilder()
                .where( AdvertiseCategoryDao.Properties.UserId.eq( getCurrentUserId() ) )
                .buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }
    //[/region]


    //[region -- MainBanner zone]
    public synchronized List<MainBanner> getMainBannerList() {
        // The current user's banners in ascending Ordering.
        List<MainBanner> list = daoSession.getMainBannerDao().queryBuilder()
                .where(
                        MainBannerDao.Properties.UserId.eq( getCurrentUserId() )
                )
                .orderAsc( MainBannerDao.Properties.Ordering )
                .list();

        return list;
    }

    public synchronized Long insertMainBanner(MainBanner item) {

        Long nid = null;
        if(item!= null) {
            try {
                // Same insert pattern as the other insert methods; the generated key is returned.
                item.setUserId( getCurrentUserId() );
                daoSession.getMainBannerDao().insert(item);
                nid = item.getId();
                LogHelper.d("DB > Inserted MainBanner (_id = " + nid + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return item.getId();
    }

    public synchronized void deleteMainBanner() {
        // Removes every main banner of the current user.
        DeleteQuery<MainBanner> bd = daoSession.getMainBannerDao().queryBuilder()
                .where( MainBannerDao.Properties.UserId.eq( getCurrentUserId() ) )
                .buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }
    //[/region]



    //[region -- Advertiser zone]
    public synchronized List<Advertiser> getAdvertiserList(String category) {
        // Advertisers of one category for the current user, ascending by Ordering; an unknown
        // category yields an empty list.
        List<Advertiser> list = daoSession.getAdvertiserDao().queryBuilder()
                .where(
                        AdvertiserDao.Properties.UserId.eq( getCurrentUserId() ),
                        AdvertiserDao.Properties.Category.eq( category )
                )
                .orderAsc( AdvertiserDao.Properties.Ordering )
                .list();
        return list;
    }

    public synchronized Advertiser getAdvertiser(Long id) {
        // Primary-key lookup scoped to the current user.
        Advertiser item = daoSession.getAdvertiserDao().queryBuilder()
                .where(
                        AdvertiserDao.Properties.UserId.eq( getCurrentUserId() ),
                        AdvertiserDao.Properties.Id.eq( id )
                )
                .unique();
        return item;
    }

    public synchronized Long insertAdvertiser(Advertiser item) {
        Long nid = null;
        if(item!= null) {
            try {
                // Same insert pattern as the other insert methods; the generated key is returned.
                item.setUserId( getCurrentUserId() );
                daoSession.getAdvertiserDao().insert(item);
                nid = item.getId();
                LogHelper.d("DB > Inserted Advertiser (_id = " + nid + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return item.getId();
    }

    public synchronized void deleteAdvertiser() {
        // Removes every advertiser of the current user; their banners and coupons are cleared by
        // their own delete methods.
        DeleteQuery<Advertiser> bd = daoSession.getAdvertiserDao().queryBuilder()
                .where( AdvertiserDao.Properties.UserId.eq( getCurrentUserId() ) )
                .buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }
    //[/region]




    //[region -- AdvertiserBanner zone]
    public synchronized List<AdvertiserBanner> getAdvertiserBannerList(Long advertiserId) {
        // Banners of one advertiser for the current user, ascending by Ordering.
        List<AdvertiserBanner> list = daoSession.getAdvertiserBannerDao().queryBuilder()
                .where(
                        AdvertiserBannerDao.Properties.UserId.eq( getCurrentUserId() ),
                        AdvertiserBannerDao.Properties.Advertiser_id.eq( advertiserId )
                )
                .orderAsc( AdvertiserBannerDao.Properties.Ordering )
                .list();

        return list;
    }

    public synchronized Long insertAdvertiserBanner(AdvertiserBanner item) {
        Long nid = null;
        if(item!= null) {
            try {
                // Same insert pattern as the other insert methods; the generated key is returned.
                item.setUserId( getCurrentUserId() );
                daoSession.getAdvertiserBannerDao().insert(item);
                nid = item.getId();
                LogHelper.d("DB > Inserted AdvertiserBanner (_id = " + nid + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return item.getId();
    }

    public synchronized void deleteAdvertiserBanner() {
        // Removes all of the current user's advertiser banners, for every advertiser.
        DeleteQuery<AdvertiserBanner> bd = daoSession.getAdvertiserBannerDao().queryBuilder()
                .where( AdvertiserBannerDao.Properties.UserId.eq( getCurrentUserId() ) )
                .buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }
    //[/region]



    //[region -- AdvertiserCoupon zone]
    public synchronized AdvertiserCoupon getAdvertiserCoupon(String code) {
        // Matches the Coupon_id string, not the local key; unique() throws if the user holds two
        // rows with that code.
        AdvertiserCoupon item = daoSession.getAdvertiserCouponDao().queryBuilder()
                .where(
                        AdvertiserCouponDao.Properties.UserId.eq( getCurrentUserId() ),
                        AdvertiserCouponDao.Properties.Coupon_id.eq( code )
                )
                .unique();
        return item;
    }

    public synchronized List<AdvertiserCoupon> getAdvertiserCouponList(Long advertiserId) {
        // Coupons of one advertiser for the current user, ascending by Ordering.
        List<AdvertiserCoupon> list = daoSession.getAdvertiserCouponDao().queryBuilder()
                .where(
                        AdvertiserCouponDao.Properties.UserId.eq( getCurrentUserId() ),
                        AdvertiserCouponDao.Properties.Advertiser_id.eq( advertiserId )
                )
                .orderAsc( AdvertiserCouponDao.Properties.Ordering )
                .list();

        return list;
    }

    public synchronized Long insertAdvertiserCoupon(AdvertiserCoupon item) {
        Long nid = null;
        if(item!= null) {
            try {
                // Same insert pattern as the other insert methods; the generated key is returned.
                item.setUserId( getCurrentUserId() );
                daoSession.getAdvertiserCouponDao().insert(item);
                nid = item.getId();
                LogHelper.d("DB > Inserted AdvertiserCoupon (_id = " + nid + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return item.getId();
    }

    public synchronized void deleteAdvertiserCoupon() {
        // Removes all of the current user's coupons, for every advertiser.
        DeleteQuery<AdvertiserCoupon> bd = daoSession.getAdvertiserCouponDao().queryBuilder()
                .where( AdvertiserCouponDao.Properties.UserId.eq( getCurrentUserId() ) )
                .buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }
    //[/region]



    //[region -- AdvertiserClickLog zone]
    public synchronized List<AdvertiseClickLog> getAdvertiseClickLogList(String couponId) {
        // Every click log of the current user for one coupon id, unordered.
        return daoSession.getAdvertiseClickLogDao().queryBuilder()
                .where(
                    AdvertiseClickLogDao.Properties.UserId.eq( getCurrentUserId() ),
                    AdvertiseClickLogDao.Properties.Coupon_id.eq( couponId )
                )
                .list();
    }

    public synchronized List<AdvertiseClickLog> getNeedUpdateAdvertiseClickLogList() {
        // Rows whose Is_update is "Y" stay in this list until that value is changed through
        // updateAdvertiseClickLog.
        return daoSession.getAdvertiseClickLogDao().queryBuilder()
                .where(
                    AdvertiseClickLogDao.Properties.UserId.eq( getCurrentUserId() ),
                    AdvertiseClickLogDao.Properties.Is_update.eq( "Y" )
                )
                .list();
    }

    public synchronized Long insertAdvertiseClickLog(AdvertiseClickLog item) {
        Long nid = null;
        if(item!= null) {
            try {
                // Same insert pattern as the other insert methods; the generated key is returned.
                item.setUserId( getCurrentUserId() );
                daoSession.getAdvertiseClickLogDao().insert(item);
                nid = item.getId();
                LogHelper.d("DB > Inserted AdvertiseClickLog (_id = " + nid + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return item.getId();
    }

    public synchronized void updateAdvertiseClickLog(AdvertiseClickLog item) {

        if(item!= null) {
            try {
                // Writes by primary key; used to change Is_update so a row leaves the pending
                // list.
                daoSession.getAdvertiseClickLogDao().update(item);
                LogHelper.d("DB > Updated AdvertiseClickLog (_id = " + item.getId() + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //[/region]



    //[region -- WifiRouterLog zone]
    public synchronized List<WifiRouterLog> getWifiRouterLogList(String routerBSSID) {
        // Every router log of the current user for one BSSID, unordered.
        return daoSession.getWifiRouterLogDao().queryBuilder()
                .where(
                        WifiRouterLogDao.Properties.UserId.eq( getCurrentUserId() ),
                        WifiRouterLogDao.Properties.Router_bssid.eq( routerBSSID )
                )
                .list();
    }

    public synchronized List<WifiRouterLog> getNeedUpdateWifiRouterLogList() {
        // Rows whose Is_update is "Y" stay listed until that value is changed through
        // updateWifiRouterLog.
        return daoSession.getWifiRouterLogDao().queryBuilder()
                .where(
                        WifiRouterLogDao.Properties.UserId.eq( getCurrentUserId() ),
                        WifiRouterLogDao.Properties.Is_update.eq( "Y" )
                )
                .list();
    }

    public synchronized Long insertWifiRouterLog(WifiRouterLog item) {
        Long nid = null;
        if(item!= null) {
            try {
                // Same insert pattern as the other insert methods; the generated key is returned.
                item.setUserId( getCurrentUserId() );
                daoSession.getWifiRouterLogDao().insert(item);
                nid = item.getId();
                LogHelper.d("DB > Inserted WifiRouterLog (_id = " + nid + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return item.getId();
    }

    public synchronized void updateWifiRouterLog(WifiRouterLog item) {
        if(item!= null) {
            try {
                // Writes by primary key; the user id is not re-stamped.
                daoSession.getWifiRouterLogDao().update(item);
                LogHelper.d("DB > Updated WifiRouterLog (_id = " + item.getId() + ")");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //[/region]
}
