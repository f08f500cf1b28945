/*
 * Creates a database through UpgradeHelper and DaoMaster before each test, inserts linked rows
 * across the greenDAO entity tables, and reads them back through query builders and the generated
 * relation getters. One test covers calendars, events, alarms and alarm messages, another tours
 * with Wifi pins, details and logs, and the third the advertiser and coupon cache tables. Tests
 * that call session.clear() make later reads load from SQLite rather than from the session's
 * identity scope; the first test never clears it, so its assertSame checks get back the very
 * objects it inserted.
 */
package com.galdanex.core.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.database.sqlite.SQLiteConstraintException;

import com.galdanex.core.migration.UpgradeHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** A new database opened as TIADao opens it, queried through the Properties and relations TIADao uses. */
@RunWith(RobolectricTestRunner.class)
public class DaoSchemaTest {

    /**
     * Reassigned by open() before every test, so no entity or cached object carries over between
     * tests.
     */
    private DaoSession session;

    @Before
    public void open() {
        // UpgradeHelper is given the name "tia-db" and a null cursor factory; getWritableDatabase
        // creates or opens the schema, and DaoMaster wraps it for the session.
        session = new DaoMaster(new UpgradeHelper(RuntimeEnvironment.getApplication(), "tia-db", null)
                .getWritableDatabase()).newSession();
    }

    @Test
    public void eventWithAlarmAndMessage() {
        // Each insert writes the generated id back into its entity, and the next row reads that id
        // as its foreign key, so the order calendar, event, alarm, message cannot change.
        Calendars cal = new Calendars();
        cal.setUserId("u1");
        session.getCalendarsDao().insert(cal);
        CalendarEvents ev = new CalendarEvents();
        ev.setUserId("u1");
        ev.setTitle("Museum");
        ev.setDtstart(1000L);
        ev.setCalendar_id(cal.getId());
        session.getCalendarEventsDao().insert(ev);
        Alarm alarm = new Alarm();
        alarm.setUserId("u1");
        alarm.setCalendar_event_id(ev.getId());
        session.getAlarmDao().insert(alarm);
        AlarmMsg msg = new AlarmMsg();
        msg.setUserId("u1");
        msg.setAlarm_id(alarm.getId());
        msg.setStatus(AlarmMsg.STATUS_ACTIVE);
        session.getAlarmMsgDao().insert(msg);

        // The join TIADao.queryUserCalEvents makes, with the Dtstart bounds it passes as strings.
        QueryBuilder<CalendarEvents> qb = session.getCalendarEventsDao().queryBuilder()
                .where(CalendarEventsDao.Properties.UserId.eq("u1"),
                        CalendarEventsDao.Properties.Dtstart.ge("999"),
                        CalendarEventsDao.Properties.Dtstart.le("1001"));
        // The join links Calendar_id to the Calendars table and limits the rows to user u1 and
        // this calendar; with Dtstart 1000 inside the 999–1001 bounds, exactly one row is
        // expected.
        qb.join(CalendarEventsDao.Properties.Calendar_id, Calendars.class)
                .where(CalendarsDao.Properties.UserId.eq("u1"), CalendarsDao.Properties.Id.eq(cal.getId()));
        List<CalendarEvents> events = qb.list();
        assertEquals(1, events.size());
        // assertSame holds only because the session was not cleared, so the relation getter
        // returns the cached Calendars object inserted above.
        assertSame(cal, events.get(0).getCalendars());

        Alarm found = session.getAlarmDao().queryBuilder()
                .where(AlarmDao.Properties.Calendar_event_id.eq(ev.getId())).unique();
        assertSame(found, events.get(0).getAlarmList().get(0));
        // The status set through AlarmMsg.STATUS_ACTIVE is expected to read back as "A" through
        // the alarm's message list.
        assertEquals("A", found.getAlarmMsgList().get(0).getStatus());
        assertSame(found, session.getAlarmMsgDao().queryBuilder()
                .where(AlarmMsgDao.Properties.Alarm_id.eq(alarm.getId())).unique().getAlarm());
    }

    @Test
    public void tourWithWifiDetailsAndLogs() {
        // Wifi points at the tour, and WifiDetails points at both the Wifi row and the tour, so
        // the same details can be reached from either side.
        Tours tour = new Tours();
        tour.setServer_order_id("O-1");
        tour.setDtstart("2026/12/01");
        session.getToursDao().insert(tour);
        Wifi pin = new Wifi();
        pin.setPin("123456");
        pin.setTour_id(tour.getId());
        session.getWifiDao().insert(pin);
        WifiDetails details = new WifiDetails();
        details.setSsid("FreeWifi");
        details.setWifi_id(pin.getId());
        details.setTour_id(tour.getId());
        session.getWifiDetailsDao().insert(details);
        // Two logs share Datetime 5 and differ only in level, so the later filter on "N" has one
        // row to count.
        for (String level : new String[]{"N", "S"}) {
            WifiLogs log = new WifiLogs();
            log.setLevel(level);
            log.setDatetime(5L);
            log.setTour_id(tour.getId());
            session.getWifiLogsDao().insert(log);
        }
        // Clearing the identity scope makes every later read come from SQLite, which is why the
        // ids are compared with assertEquals rather than assertSame.
        session.clear();

        Tours loaded = session.getToursDao().queryBuilder()
                .where(ToursDao.Properties.Server_order_id.eq("O-1")).unique();
        assertEquals("123456", loaded.getWifiList().get(0).getPin());
        assertEquals("FreeWifi", loaded.getWifiList().get(0).getWifiDetailsList().get(0).getSsid());
        assertEquals(pin.getId(), loaded.getWifiDetailsList().get(0).getWifi().getId());
        assertEquals(2, loaded.getWifiLogsList().size());
        // Only the "N" log matches both conditions; ordering by Datetime changes the order but not
        // the count of 1.
        assertEquals(1, session.getWifiLogsDao().queryBuilder()
                .where(WifiLogsDao.Properties.Tour_id.eq(tour.getId()), WifiLogsDao.Properties.Level.eq("N"))
                .orderDesc(WifiLogsDao.Properties.Datetime).list().size());
    }

    @Test
    public void couponCacheTables() {
        // The rows are inserted without linking the category to the advertiser; the advertiser
        // only repeats the "food" text.
        AdvertiseCategory cat = new AdvertiseCategory();
        cat.setCategory("food");
        session.getAdvertiseCategoryDao().insert(cat);
        Advertiser adv = new Advertiser();
        adv.setUserId("u1");
        adv.setCategory("food");
        adv.setOrdering(1);
        session.getAdvertiserDao().insert(adv);
        AdvertiserBanner banner = new AdvertiserBanner();
        banner.setAdvertiser_id(adv.getId());
        banner.setBanner_type("I");
        banner.setBanner_action("http://example.org/");
        session.getAdvertiserBannerDao().insert(banner);
        AdvertiserCoupon coupon = new AdvertiserCoupon();
        coupon.setCoupon_id("C1");
        coupon.setAdvertiser_id(adv.getId());
        session.getAdvertiserCouponDao().insert(coupon);
        MainBanner main = new MainBanner();
        main.setBanner_action("go");
        session.getMainBannerDao().insert(main);
        AdvertiseClickLog click = new AdvertiseClickLog();
        click.setUserId("u1");
        click.setCoupon_id("C1");
        click.setIs_update("N");
        session.getAdvertiseClickLogDao().insert(click);
        session.clear();

        Advertiser loaded = session.getAdvertiserDao().queryBuilder()
                .where(AdvertiserDao.Properties.UserId.eq("u1"), AdvertiserDao.Properties.Category.eq("food"))
                .orderAsc(AdvertiserDao.Properties.Ordering).unique();
        AdvertiserBanner b = loaded.getAdvertiserBannerList().get(0);
        assertEquals("I", b.getBanner_type());
        assertEquals("http://example.org/", b.getBanner_action());
        assertSame(loaded, session.getAdvertiserCouponDao().queryBuilder()
                .where(AdvertiserCouponDao.Properties.Coupon_id.eq("C1")).unique().getAdvertiser());
        assertEquals("go", session.getMainBannerDao().loadAll().get(0).getBanner_action());
        // The category was stored without a user id, and it must read back as null.
        assertNull(session.getAdvertiseCategoryDao().loadAll().get(0).getUserId());
        assertEquals(1, session.getAdvertiseClickLogDao().queryBuilder()
                .where(AdvertiseClickLogDao.Properties.Is_update.eq("N")).count());

        // A new database gets the unique index: one click log per user and coupon.
        AdvertiseClickLog again = new AdvertiseClickLog();
        again.setUserId("u1");
        again.setCoupon_id("C1");
        // The second insert must fail on the unique index; the AssertionError raised inside the
        // try is not caught, because the catch takes only SQLiteConstraintException.
        try {
            session.getAdvertiseClickLogDao().insert(again);
            throw new AssertionError("second click log row for the same coupon was stored");
        } catch (SQLiteConstraintException expected) {
        }
    }
}
