/*
 * Upgrades the schema from version 3 to 4. It adds a USER_ID text column to the calendar, tour,
 * wifi, alarm and wifi log tables. It then creates a key/value settings table and the advertising
 * tables for categories, main banners, advertisers, advertiser banners, coupons and click counts,
 * each with its own USER_ID. As in the other steps, prepareMigration runs before any SQL, and
 * applyMigration returns 4 from getMigratedVersion.
 */
package com.galdanex.core.migration;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MigrateV3ToV4 extends MigrationImpl
{
    @Override
    public int applyMigration(@Nonnull SQLiteDatabase db, int oldVersion)
    {
        prepareMigration(db, oldVersion);

        // The ALTER statements are collected first and then run in list order. The first one that
        // fails, because its table is missing or already has USER_ID, makes execSQL throw, and the
        // statements after it in the list do not run. Rows already present get NULL for USER_ID.
        List<String> executeSqls = new ArrayList();

        // ================================================= 基本はユーザーID追加 ========================================================================
        executeSqls.add("ALTER TABLE CALENDARS ADD COLUMN USER_ID TEXT;");
        executeSqls.add("ALTER TABLE TOURS ADD COLUMN USER_ID TEXT;");
        executeSqls.add("ALTER TABLE WIFI ADD COLUMN USER_ID TEXT;");
        executeSqls.add("ALTER TABLE WIFI_DETAILS ADD COLUMN USER_ID TEXT;");
        executeSqls.add("ALTER TABLE CALENDAR_EVENTS ADD COLUMN USER_ID TEXT;");
        executeSqls.add("ALTER TABLE ALARM ADD COLUMN USER_ID TEXT;");
        executeSqls.add("ALTER TABLE ALARM_MSG ADD COLUMN USER_ID TEXT;");
        executeSqls.add("ALTER TABLE WIFI_LOGS ADD COLUMN USER_ID TEXT;");
        for(String sql: executeSqls){
            db.execSQL(sql);
        }

        // ================================================= 設定テーブル =================================================================================
        // create new tables
        db.execSQL("CREATE TABLE IF NOT EXISTS CONFIG_DATA (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, USER_ID TEXT," +
                "CONFIG_KEY TEXT, CONFIG_VALUE TEXT)");

        // ================================================= 広告関連 =================================================================================
        // create new tables
        db.execSQL("CREATE TABLE IF NOT EXISTS ADVERTISE_CATEGORY (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, USER_ID TEXT," +
                "CATEGORY TEXT, CATEGORY_NAME TEXT)");

        // The string pieces are joined without a space, as in "USER_ID TEXT," + "BANNER_IMAGE_NAME
        // TEXT". SQLite still parses this because the comma separates the column definitions.
        db.execSQL("CREATE TABLE IF NOT EXISTS MAIN_BANNER (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, USER_ID TEXT," +
                "BANNER_IMAGE_NAME TEXT, BANNER_IMAGE_SIZE TEXT, ORDERING INTEGER)");

        db.execSQL("CREATE TABLE IF NOT EXISTS ADVERTISER (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, USER_ID TEXT," +
                "CATEGORY TEXT, TITLE TEXT, LOGO_IMAGE_NAME TEXT, LOGO_IMAGE_SIZE TEXT, ORDERING INTEGER)");

        // Advertiser banners and coupons point at their advertiser only through the ADVERTISER_ID
        // integer. NOT NULL requires a value, but no constraint checks that the id exists in
        // ADVERTISER.
        db.execSQL("CREATE TABLE IF NOT EXISTS ADVERTISER_BANNER (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, USER_ID TEXT," +
                "BANNER_IMAGE_NAME TEXT, BANNER_IMAGE_SIZE TEXT, ORDERING INTEGER, ADVERTISER_ID INTEGER NOT NULL)");

        db.execSQL("CREATE TABLE IF NOT EXISTS ADVERTISER_COUPON (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, USER_ID TEXT," +
                "COUPON_ID TEXT, COUPON_TYPE TEXT, TITLE TEXT, " +
                "START_DATE TEXT, END_DATE TEXT, " +
                "COUPON_IMAGE_NAME TEXT, COUPON_IMAGE_SIZE TEXT, " +
                "BARCODE_IMAGE_NAME TEXT, BARCODE_IMAGE_SIZE TEXT, " +
                "ORDERING INTEGER, ADVERTISER_ID INTEGER NOT NULL)");

        // Databases built through UpgradeHelper.onCreate also get a unique index on (USER_ID,
        // COUPON_ID) for this table, which keeps each user to one click-count row per coupon.
        db.execSQL("CREATE TABLE IF NOT EXISTS ADVERTISE_CLICK_LOG (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, USER_ID TEXT," +
                "COUPON_ID TEXT, CLICK_COUNT INTEGER, " +
                "IS_UPDATE TEXT, UPDATE_DATE TEXT)");

        return getMigratedVersion();
    }

    @Override
    public int getTargetVersion()
    {
        return 3;
    }

    @Override
    public int getMigratedVersion()
    {
        return 4;
    }

    @Nullable
    @Override
    public Migration getPreviousMigration()
    {
        return new MigrateV2ToV3();
    }
}
