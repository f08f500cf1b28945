/*
 * Maps WifiRouterLog objects to rows of the WIFI_ROUTER_LOG SQLite table and back, on top of
 * greenDAO's AbstractDao. Apart from the integer _id key, every column is stored and read as TEXT,
 * including latitude, longitude and the update date, and every column may be NULL. The Properties
 * ordinals, the CREATE TABLE order, the bind indices (ordinal plus one) and the cursor offsets
 * must stay aligned across the ten columns. Unlike WifiLogsDao, this DAO keeps no session
 * reference and defines no relationship query.
 */
package com.galdanex.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WIFI_ROUTER_LOG".
*/
public class WifiRouterLogDao extends AbstractDao<WifiRouterLog, Long> {

    public static final String TABLENAME = "WIFI_ROUTER_LOG";

    /**
     * Properties of entity WifiRouterLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0, column "_id", is the primary key; each ordinal is the column's position in a
         * row read from offset 0, and bindValues binds it at ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Router_ssid = new Property(2, String.class, "router_ssid", false, "ROUTER_SSID");
        public final static Property Router_bssid = new Property(3, String.class, "router_bssid", false, "ROUTER_BSSID");
        public final static Property Router_security = new Property(4, String.class, "router_security", false, "ROUTER_SECURITY");
        /**
         * Latitude and longitude are String properties on TEXT columns, so a caller that needs
         * numbers has to parse them.
         */
        public final static Property Router_latitude = new Property(5, String.class, "router_latitude", false, "ROUTER_LATITUDE");
        public final static Property Router_longitude = new Property(6, String.class, "router_longitude", false, "ROUTER_LONGITUDE");
        public final static Property Router_password = new Property(7, String.class, "router_password", false, "ROUTER_PASSWORD");
        public final static Property Is_update = new Property(8, String.class, "is_update", false, "IS_UPDATE");
        public final static Property Update_date = new Property(9, String.class, "update_date", false, "UPDATE_DATE");
    };

    public WifiRouterLogDao(DaoConfig config) {
        super(config);
    }
    
    public WifiRouterLogDao(DaoConfig config, DaoSession daoSession) {
        // The session goes to the base class only; this class keeps no field for it and does not
        // override attachEntity.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the call does nothing when the table already exists; with false,
        // SQLite rejects the duplicate table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WIFI_ROUTER_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ROUTER_SSID\" TEXT," + // 2: router_ssid
                "\"ROUTER_BSSID\" TEXT," + // 3: router_bssid
                "\"ROUTER_SECURITY\" TEXT," + // 4: router_security
                "\"ROUTER_LATITUDE\" TEXT," + // 5: router_latitude
                "\"ROUTER_LONGITUDE\" TEXT," + // 6: router_longitude
                "\"ROUTER_PASSWORD\" TEXT," + // 7: router_password
                "\"IS_UPDATE\" TEXT," + // 8: is_update
                "\"UPDATE_DATE\" TEXT);"); // 9: update_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite fails when the table is missing; with true, the drop becomes
        // a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIFI_ROUTER_LOG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WifiRouterLog entity) {
        // The statement is reused between entities, and null fields are skipped rather than bound,
        // so this clear is what makes a null field arrive as NULL instead of as the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the insert receives a new AUTOINCREMENT key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String router_ssid = entity.getRouter_ssid();
        if (router_ssid != null) {
            stmt.bindString(3, router_ssid);
        }
 
        // Each String field follows the same pattern: bind it at ordinal plus one when it is
        // non-null, otherwise leave the parameter cleared.
        String router_bssid = entity.getRouter_bssid();
        if (router_bssid != null) {
            stmt.bindString(4, router_bssid);
        }
 
        String router_security = entity.getRouter_security();
        if (router_security != null) {
            stmt.bindString(5, router_security);
        }
 
        String router_latitude = entity.getRouter_latitude();
        if (router_latitude != null) {
            stmt.bindString(6, router_latitude);
        }
 
        String router_longitude = entity.getRouter_longitude();
        if (router_longitude != null) {
            stmt.bindString(7, router_longitude);
        }
 
        String router_password = entity.getRouter_password();
        if (router_password != null) {
            stmt.bindString(8, router_password);
        }
 
        String is_update = entity.getIs_update();
        if (is_update != null) {
            stmt.bindString(9, is_update);
        }
 
        // Index 10 is the last parameter; no column here is NOT NULL, so every binding in this
        // method is conditional.
        String update_date = entity.getUpdate_date();
        if (update_date != null) {
            stmt.bindString(10, update_date);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset; a NULL there gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WifiRouterLog readEntity(Cursor cursor, int offset) {
        // Reads ten columns from offset onward; with offset 2, id comes from column 2 and
        // update_date from column 11. Each column is checked with isNull first, so a NULL column
        // becomes a null field.
        WifiRouterLog entity = new WifiRouterLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // router_ssid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // router_bssid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // router_security
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // router_latitude
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // router_longitude
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // router_password
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // is_update
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // update_date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WifiRouterLog entity, int offset) {
        // Uses the same layout as the constructor form above, but overwrites the fields of an
        // existing object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRouter_ssid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRouter_bssid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRouter_security(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRouter_latitude(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRouter_longitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRouter_password(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIs_update(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdate_date(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WifiRouterLog entity, long rowId) {
        // The row id returned by the insert is the _id value, because INTEGER PRIMARY KEY makes
        // _id the row id; it is stored in the entity and also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WifiRouterLog entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, declaring that entities of this type can be changed in place, which
        // updateKeyAfterInsert and the in-place readEntity rely on.
        return true;
    }

}
