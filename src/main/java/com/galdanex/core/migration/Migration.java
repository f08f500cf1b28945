/*
 * Contract for one schema upgrade step: it applies its SQL, reports the versions it goes from and
 * to, and names the step before it.
 */
package com.galdanex.core.migration;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface Migration
{
    int applyMigration(@Nonnull SQLiteDatabase db, int oldVersion);

    int getTargetVersion();

    int getMigratedVersion();

    @Nullable
    Migration getPreviousMigration();
}
