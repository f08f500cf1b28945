/*
 * Upgrades the schema from version 6 to 7 by adding BANNER_TYPE and BANNER_ACTION text columns to
 * both banner tables that MigrateV3ToV4 creates. prepareMigration runs first, and applyMigration
 * returns 7.
 */
package com.galdanex.core.migration;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MigrateV6ToV7 extends MigrationImpl
{
    @Override
    public int applyMigration(@Nonnull SQLiteDatabase db, int oldVersion)
    {
        prepareMigration(db, oldVersion);

        // The four ALTER statements run in list order. If a banner table is missing or already has
        // one of the columns, execSQL throws at that statement and the later ones are skipped.
        // Existing banner rows get NULL in both new columns.
        List<String> executeSqls = new ArrayList();

        // ================================================= バナー種別・アクション追加 ========================================================================
        executeSqls.add("ALTER TABLE ADVERTISER_BANNER ADD COLUMN BANNER_TYPE TEXT;");
        executeSqls.add("ALTER TABLE ADVERTISER_BANNER ADD COLUMN BANNER_ACTION TEXT;");
        executeSqls.add("ALTER TABLE MAIN_BANNER ADD COLUMN BANNER_TYPE TEXT;");
        executeSqls.add("ALTER TABLE MAIN_BANNER ADD COLUMN BANNER_ACTION TEXT;");
        for(String sql: executeSqls){
            db.execSQL(sql);
        }

        return getMigratedVersion();
    }

    @Override
    public int getTargetVersion()
    {
        return 6;
    }

    @Override
    public int getMigratedVersion()
    {
        return 7;
    }

    @Nullable
    @Override
    public Migration getPreviousMigration()
    {
        return new MigrateV5ToV6();
    }
}
