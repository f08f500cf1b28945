package com.galdanex.core.migration;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import javax.annotation.Nonnull;

/**
 * Base of every schema step. UpgradeHelper runs only the step that yields the new version, so
 * prepareMigration first brings an older database up to the version the step starts from by
 * running the previous steps, oldest first.
 */
public abstract class MigrationImpl implements Migration
{
    /**
     * Returns the version the database has once the previous steps have run.
     */
    protected int prepareMigration(@Nonnull SQLiteDatabase db, int currentVersion)
    {
        if (currentVersion < 1)
        {
            throw new SQLiteException("Incorrect database version: " + currentVersion);
        }
        if (currentVersion < getTargetVersion())
        {
            Migration previous = getPreviousMigration();
            if (previous == null)
            {
                throw new SQLiteException("No migration from version " + currentVersion + " to " + getTargetVersion());
            }
            return previous.applyMigration(db, currentVersion);
        }
        return currentVersion;
    }
}
