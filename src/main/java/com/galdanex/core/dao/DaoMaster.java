/*
 * Holds the schema version and a fixed set of sixteen DAO classes. It can create or drop all of
 * their tables on an SQLiteDatabase, and it hands out sessions. OpenHelper creates every table
 * when the database has no schema yet, and DevOpenHelper handles a version change by dropping and
 * recreating every table, which loses the stored rows. The constructor registers each DAO class so
 * its config lands in daoConfigMap, which both newSession methods pass to DaoSession together with
 * the open database.
 */
package com.galdanex.core.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both SQLiteOpenHelper and the master, so opening a file whose stored version is
     * lower, such as 6 against 7, makes Android call onUpgrade.
     */
    public static final int SCHEMA_VERSION = 7;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Tables are created in this fixed order. The same sixteen DAOs are listed in
        // dropAllTables and in the constructor, so a new entity has to be added to all three
        // lists.
        CalendarsDao.createTable(db, ifNotExists);
        ToursDao.createTable(db, ifNotExists);
        WifiDao.createTable(db, ifNotExists);
        WifiDetailsDao.createTable(db, ifNotExists);
        CalendarEventsDao.createTable(db, ifNotExists);
        AlarmDao.createTable(db, ifNotExists);
        AlarmMsgDao.createTable(db, ifNotExists);
        WifiLogsDao.createTable(db, ifNotExists);
        ConfigDataDao.createTable(db, ifNotExists);
        AdvertiseCategoryDao.createTable(db, ifNotExists);
        MainBannerDao.createTable(db, ifNotExists);
        AdvertiserDao.createTable(db, ifNotExists);
        AdvertiserBannerDao.createTable(db, ifNotExists);
        AdvertiserCouponDao.createTable(db, ifNotExists);
        AdvertiseClickLogDao.createTable(db, ifNotExists);
        WifiRouterLogDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a table that is already gone is skipped instead of failing the drop.
        CalendarsDao.dropTable(db, ifExists);
        ToursDao.dropTable(db, ifExists);
        WifiDao.dropTable(db, ifExists);
        WifiDetailsDao.dropTable(db, ifExists);
        CalendarEventsDao.dropTable(db, ifExists);
        AlarmDao.dropTable(db, ifExists);
        AlarmMsgDao.dropTable(db, ifExists);
        WifiLogsDao.dropTable(db, ifExists);
        ConfigDataDao.dropTable(db, ifExists);
        AdvertiseCategoryDao.dropTable(db, ifExists);
        MainBannerDao.dropTable(db, ifExists);
        AdvertiserDao.dropTable(db, ifExists);
        AdvertiserBannerDao.dropTable(db, ifExists);
        AdvertiserCouponDao.dropTable(db, ifExists);
        AdvertiseClickLogDao.dropTable(db, ifExists);
        WifiRouterLogDao.dropTable(db, ifExists);
    }
    
    /**
     * SQLiteOpenHelper declares onUpgrade abstract, so subclasses must supply it; every helper
     * opens the file at SCHEMA_VERSION.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only on a database with no schema yet; a plain
            // CREATE TABLE on an existing table would fail.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop must come first, because onCreate creates without IF NOT EXISTS and would
            // otherwise hit the old tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each registerDaoClass call puts that DAO's config into daoConfigMap. DaoSession looks up and
     * clones every entry, so a DAO left out here makes session construction fail.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CalendarsDao.class);
        registerDaoClass(ToursDao.class);
        registerDaoClass(WifiDao.class);
        registerDaoClass(WifiDetailsDao.class);
        registerDaoClass(CalendarEventsDao.class);
        registerDaoClass(AlarmDao.class);
        registerDaoClass(AlarmMsgDao.class);
        registerDaoClass(WifiLogsDao.class);
        registerDaoClass(ConfigDataDao.class);
        registerDaoClass(AdvertiseCategoryDao.class);
        registerDaoClass(MainBannerDao.class);
        registerDaoClass(AdvertiserDao.class);
        registerDaoClass(AdvertiserBannerDao.class);
        registerDaoClass(AdvertiserCouponDao.class);
        registerDaoClass(AdvertiseClickLogDao.class);
        registerDaoClass(WifiRouterLogDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope keeps one object per key, so loading the same row twice returns the same
        // instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
