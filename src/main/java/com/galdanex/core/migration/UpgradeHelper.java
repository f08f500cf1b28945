/*
 * Extends the generated DaoMaster open helper. On first creation, the base schema is built first,
 * and then indexes are added. On upgrade, a single migration step is chosen by the requested new
 * version and applied to the database.
 */
package com.galdanex.core.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galdanex.core.dao.DaoMaster;

public class UpgradeHelper extends DaoMaster.OpenHelper
{
    /**
     * Assigned in onCreate before createIndexes runs, because createIndexes issues its SQL through
     * this field rather than through a parameter.
     */
    private SQLiteDatabase database;

    public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
    {
        super(context, name, factory);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        super.onCreate(db);

        database = db;

        createTables();

        createIndexes();

        createViews();
    }

    private void createIndexes()
    {
        //create and drop indexes
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS advertiseclicklog_unique_index ON ADVERTISE_CLICK_LOG(USER_ID, COUPON_ID);");

        database.execSQL("DROP INDEX IF EXISTS tours_unique_index;");
    }

    private void createViews()
    {
    }

    private void createTables() {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // The case is chosen by newVersion and not by oldVersion. For example, an upgrade to 5
        // runs MigrateV4ToV5, which receives oldVersion unchanged. A newVersion with no matching
        // case runs no migration at all.
        switch (newVersion)
        {
            case 2:     // old version 1 -> new version 2
                Migration migration = new MigrateV1ToV2();
                migration.applyMigration(db, oldVersion);
                break;
            case 3:
                migration = new MigrateV2ToV3();
                migration.applyMigration(db, oldVersion);
                break;
            case 4:
                migration = new MigrateV3ToV4();
                migration.applyMigration(db, oldVersion);
                break;
            case 5:
                migration = new MigrateV4ToV5();
                migration.applyMigration(db, oldVersion);
                break;
            case 6:
                migration = new MigrateV5ToV6();
                migration.applyMigration(db, oldVersion);
                break;
            case 7:
                migration = new MigrateV6ToV7();
                migration.applyMigration(db, oldVersion);
                break;
        }
    }
}
