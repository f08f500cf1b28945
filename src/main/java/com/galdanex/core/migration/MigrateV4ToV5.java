/*
 * Upgrades the schema from version 4 to 5 by creating WIFI_ROUTER_LOG. Each row holds a router's
 * SSID, BSSID, security, coordinates, password and update flag, all stored as text.
 * prepareMigration runs first, and applyMigration returns 5.
 */
package com.galdanex.core.migration;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MigrateV4ToV5 extends MigrationImpl
{
    @Override
    public int applyMigration(@Nonnull SQLiteDatabase db, int oldVersion)
    {
        prepareMigration(db, oldVersion);

        // ================================================= WIFIルータ =================================================================================
        // WIFIのルータデータを保存するテーブル
        db.execSQL("CREATE TABLE IF NOT EXISTS WIFI_ROUTER_LOG (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, USER_ID TEXT," +
                "ROUTER_SSID TEXT, ROUTER_BSSID TEXT, ROUTER_SECURITY TEXT, ROUTER_LATITUDE TEXT, " +
                "ROUTER_LONGITUDE TEXT, ROUTER_PASSWORD TEXT, IS_UPDATE TEXT, UPDATE_DATE TEXT)");

        return getMigratedVersion();
    }

    @Override
    public int getTargetVersion()
    {
        return 4;
    }

    @Override
    public int getMigratedVersion()
    {
        return 5;
    }

    @Nullable
    @Override
    public Migration getPreviousMigration()
    {
        return new MigrateV3ToV4();
    }
}
