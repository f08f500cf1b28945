/*
 * Upgrades the schema from version 5 to 6 by removing the index named wifi_unique_index. After
 * this, whatever uniqueness that index enforced no longer restricts later inserts.
 */
package com.galdanex.core.migration;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MigrateV5ToV6 extends MigrationImpl
{
    @Override
    public int applyMigration(@Nonnull SQLiteDatabase db, int oldVersion)
    {
        prepareMigration(db, oldVersion);

        // ================================================= WIFIインデックス =================================================================================
        // WIFIのユニークインデックスを削除する
        db.execSQL("DROP INDEX IF EXISTS wifi_unique_index;");

        return getMigratedVersion();
    }

    @Override
    public int getTargetVersion()
    {
        return 5;
    }

    @Override
    public int getMigratedVersion()
    {
        return 6;
    }

    @Nullable
    @Override
    public Migration getPreviousMigration()
    {
        return new MigrateV4ToV5();
    }
}
