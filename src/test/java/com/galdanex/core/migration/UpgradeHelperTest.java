/*
 * Builds an old database file with raw SQL and then opens it through UpgradeHelper, as the app
 * does, to check that the upgrade to version 7 keeps existing rows and leaves the newer columns
 * and tables usable. oldDatabase writes the file at a chosen version, and each test closes it
 * before openAsApp reopens the same file by name. The helper therefore reads the stamped version
 * and upgrades from there. The DAO session then reads, updates and reads rows again;
 * session.clear() between the writes and the final reads makes those reads go back to the tables.
 */
package com.galdanex.core.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galdanex.core.dao.AdvertiserBanner;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.dao.DaoMaster;
import com.galdanex.core.dao.DaoSession;
import com.galdanex.core.dao.MainBanner;
import com.galdanex.core.dao.WifiRouterLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpgradeHelperTest {

    /**
     * Robolectric's application supplies the database path for both helpers, so the file
     * oldDatabase writes is the one UpgradeHelper opens.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Writes a database file at the given version: the version 2 tables plus the given steps up to it. */
    private SQLiteDatabase oldDatabase(int version) {
        // Both this call and openAsApp use the name "tia-db"; with different names the helper
        // would open another file and there would be nothing to upgrade.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("tia-db"), null);
        new MigrateV1ToV2().applyMigration(db, 1);
        // Only version 6 gets the V5-to-V6 step on top of the version 2 tables; any other version
        // keeps the version 2 tables and only gets a different stamped number.
        if (version == 6) {
            new MigrateV5ToV6().applyMigration(db, 2);
        }
        // Only the stored version number changes here, not the tables; UpgradeHelper takes this
        // number as the old version.
        db.setVersion(version);
        return db;
    }

    private DaoSession openAsApp() {
        // The upgrade from the stamped version happens inside this open; the writable database is
        // then wrapped in a new DAO session.
        return new DaoMaster(new UpgradeHelper(context, "tia-db", null).getWritableDatabase()).newSession();
    }

    @Test
    public void version6KeepsRowsAndGainsBannerColumns() {
        SQLiteDatabase db = oldDatabase(6);
        // The inserts name only columns the old tables already have, so the later reads fail if
        // the upgrade drops or renames any of them.
        db.execSQL("INSERT INTO ADVERTISER_BANNER (USER_ID, BANNER_IMAGE_NAME, ORDERING, ADVERTISER_ID) VALUES (?, ?, ?, ?)",
                new Object[]{"u1", "b.png", 1, 7});
        db.execSQL("INSERT INTO MAIN_BANNER (USER_ID, BANNER_IMAGE_NAME, ORDERING) VALUES (?, ?, ?)",
                new Object[]{"u1", "m.png", 2});
        db.execSQL("INSERT INTO WIFI_ROUTER_LOG (USER_ID, ROUTER_BSSID, IS_UPDATE) VALUES (?, ?, ?)",
                new Object[]{"u1", "aa:bb", "N"});
        // The file is closed here so that openAsApp opens it again from disk at version 6.
        db.close();

        DaoSession session = openAsApp();

        AdvertiserBanner banner = session.getAdvertiserBannerDao().loadAll().get(0);
        assertEquals("b.png", banner.getBanner_image_name());
        assertEquals(7, banner.getAdvertiser_id());
        // The carried-over row never had a banner type, so after the upgrade it reads as null
        // until it is set below.
        assertNull(banner.getBanner_type());
        banner.setBanner_type("I");
        banner.setBanner_action("http://example.org/");
        session.getAdvertiserBannerDao().update(banner);
        MainBanner main = session.getMainBannerDao().loadAll().get(0);
        assertEquals("m.png", main.getBanner_image_name());
        main.setBanner_type("I");
        session.getMainBannerDao().update(main);
        // Clearing the session drops cached entities, so the loads below read the new banner
        // columns from the tables rather than from objects kept in memory.
        session.clear();

        assertEquals("http://example.org/", session.getAdvertiserBannerDao().loadAll().get(0).getBanner_action());
        assertEquals("I", session.getMainBannerDao().loadAll().get(0).getBanner_type());
        WifiRouterLog log = session.getWifiRouterLogDao().loadAll().get(0);
        assertEquals("aa:bb", log.getRouter_bssid());
        // The version 6 file ends at version 7 after the upgrade.
        assertEquals(7, session.getDatabase().getVersion());
    }

    @Test
    public void version2RunsEveryStepAndKeepsEvents() {
        // Only the version 2 tables exist here, so every later step must run for the DAO reads
        // below to succeed.
        SQLiteDatabase db = oldDatabase(2);
        db.execSQL("INSERT INTO CALENDARS (NAME) VALUES (?)", new Object[]{"DEFAULT"});
        db.execSQL("INSERT INTO CALENDAR_EVENTS (TITLE, DTSTART, CALENDAR_ID) VALUES (?, ?, ?)",
                new Object[]{"Museum", 1000L, 1});
        db.close();

        DaoSession session = openAsApp();

        CalendarEvents ev = session.getCalendarEventsDao().loadAll().get(0);
        assertEquals("Museum", ev.getTitle());
        // The event was inserted without a user id, so it reads back as null after all the steps.
        assertNull(ev.getUserId());
        // CALENDAR_ID 1 points at the first row inserted into the empty CALENDARS table, which
        // SQLite numbers 1 and which is named DEFAULT.
        assertEquals("DEFAULT", ev.getCalendars().getName());
        // These three tables must exist after the upgrade and hold no rows; a missing table would
        // make count throw instead of returning 0.
        assertEquals(0, session.getToursDao().count() + session.getAdvertiserBannerDao().count()
                + session.getWifiRouterLogDao().count());
        assertEquals(7, session.getDatabase().getVersion());
    }
}
