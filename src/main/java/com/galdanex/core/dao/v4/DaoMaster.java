/*
 * Defines schema version 4 and its fifteen entity tables. createAllTables and dropAllTables run
 * each table's DAO in the same fixed order. The constructor registers every DAO class so that
 * newSession can build a DaoSession from the resulting config map. OpenHelper ties the version to
 * Android's SQLiteOpenHelper and creates the tables on a fresh database. DevOpenHelper handles any
 * upgrade by dropping every table and recreating it, which loses all stored rows.
 */
package com.galdanex.core.dao.v4;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; a stored database with a lower version triggers onUpgrade.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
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
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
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
    }
    
    /**
     * Abstract because it leaves onUpgrade, which SQLiteOpenHelper requires, to subclasses.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because Android calls onCreate only when the database file is
            // new.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // oldVersion is only logged; every version upgrades the same way, and all data is
            // lost.
            dropAllTables(db, true);
            // Recreating the tables at once leaves the schema usable on the same connection.
            onCreate(db);
        }
    }

    /**
     * Each registerDaoClass call adds an entry to daoConfigMap; DaoSession later looks up all
     * fifteen entries, so a DAO left out here breaks session creation.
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
    }
    
    @Override
    public DaoSession newSession() {
        // The default session gives each DAO a session-wide identity scope, so loading the same
        // key twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The caller chooses the identity scope type, which DaoSession applies to each DAO's
        // config.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
