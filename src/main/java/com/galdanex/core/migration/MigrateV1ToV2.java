package com.galdanex.core.migration;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Schema step from version 1 to 2, the first step. It makes sure the version 2 calendar tables
 * exist; tables already there keep their rows. The version 2 event child tables are not made,
 * since MigrateV2ToV3 drops them.
 */
public class MigrateV1ToV2 extends MigrationImpl
{
    @Override
    public int applyMigration(@Nonnull SQLiteDatabase db, int oldVersion)
    {
        prepareMigration(db, oldVersion);

        db.execSQL("CREATE TABLE IF NOT EXISTS CALENDARS (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, NAME TEXT, DISPLAY_NAME TEXT, VISIBLE INTEGER, COLOR TEXT, TIMEZONE TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS CALENDAR_EVENTS (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, OWNER TEXT, TITLE TEXT, EVENT_COLOR TEXT, EVENT_TYPE TEXT, " +
                "DTSTART INTEGER, DTEND INTEGER, TIMEZONE TEXT, LOCATION TEXT, DESCRIPTION TEXT, ALL_DAY INTEGER, TOUR_GUIDE TEXT, CALENDAR_ID INTEGER NOT NULL)");

        return getMigratedVersion();
    }

    @Override
    public int getTargetVersion()
    {
        return 1;
    }

    @Override
    public int getMigratedVersion()
    {
        return 2;
    }

    @Nullable
    @Override
    public Migration getPreviousMigration()
    {
        return null;
    }
}
