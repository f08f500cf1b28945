/*
 * Upgrades the SQLite schema from version 2 to 3. It drops two calendar-event side tables, links
 * calendar events to tours, and creates the tour, wifi, alarm and wifi log tables. applyMigration
 * calls prepareMigration before any SQL, runs its statements in order, and returns
 * getMigratedVersion, which is 3. getTargetVersion gives the version the schema must already have
 * (2), and getPreviousMigration returns the step that produces that version.
 */
package com.galdanex.core.migration;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MigrateV2ToV3 extends MigrationImpl
{
    @Override
    public int applyMigration(@Nonnull SQLiteDatabase db, int oldVersion)
    {
        prepareMigration(db, oldVersion);

        // ================================================= Calendar Event ========================================================================
        // usuniecie starych tabel
        db.execSQL("DROP TABLE IF EXISTS CALENDAR_EVENT_REMINDERS;");
        db.execSQL("DROP TABLE IF EXISTS CALENDAR_EVENT_ASSETS;");

        // zaktualizowanie tabel
        db.execSQL("ALTER TABLE CALENDAR_EVENTS ADD COLUMN TOUR_ID INTEGER;");

        // ================================================= Wifi ==================================================================================
        // create new tables
        db.execSQL("CREATE TABLE IF NOT EXISTS TOURS (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, TITLE TEXT, COUNTRY TEXT, DTSTART TEXT, DTEND TEXT, STATUS TEXT, SERVER_ORDER_ID TEXT, IS_AVAILABLE_WIFI_ORDER INTEGER, IS_PAID_WIFI INTEGER, CREATED_TIME INTEGER, MODIFIED_TIME INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS WIFI (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, PIN TEXT, PIN_TYPE TEXT, PIN_VALID_DATE TEXT, PIN_START_DATETIME TEXT, PIN_END_DATETIME TEXT, PIN_STATUS TEXT, PAY_TYPE TEXT, TOUR_ID INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS WIFI_DETAILS (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, COMPANY TEXT, SSID TEXT, SECURITY TEXT, WIFI_ID INTEGER NOT NULL, TOUR_ID INTEGER NOT NULL)");

        // ================================================= Alarm =================================================================================
        // create alarm tables
        db.execSQL("CREATE TABLE IF NOT EXISTS ALARM (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, CREATED_TIME INTEGER, MODIFIED_TIME INTEGER, NAME TEXT, FROM_DATE TEXT, AT TEXT, AT_TYPE TEXT, SOUND INTEGER, CALENDAR_EVENT_ID INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS ALARM_MSG (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, DATETIME INTEGER, STATUS TEXT, ALARM_ID INTEGER NOT NULL)");

        // create wifi log table
        db.execSQL("CREATE TABLE IF NOT EXISTS WIFI_LOGS (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, DATETIME INTEGER, LEVEL TEXT, TAG TEXT, TYPE TEXT, MESSAGE TEXT, SECURITY TEXT, TOUR_ID INTEGER NOT NULL)");

        return getMigratedVersion();
    }

    @Override
    public int getTargetVersion()
    {
        return 2;
    }

    @Override
    public int getMigratedVersion()
    {
        return 3;
    }

    @Nullable
    @Override
    public Migration getPreviousMigration()
    {
        return new MigrateV1ToV2();
    }
}
