/*
 * Maps Tours entities to the TOURS SQLite table for greenDAO's AbstractDao, which calls these
 * hooks during inserts, updates and loads. createTable and dropTable manage the schema, bindValues
 * writes an entity's twelve fields into a prepared statement, and readEntity and readKey read them
 * back from a cursor. Start and end dates are stored as text, two flags as Integer and two times
 * as Long. After an insert, updateKeyAfterInsert gives the entity its generated id, and
 * attachEntity hands each entity the DaoSession. All of these follow the column order of the
 * Properties ordinals, so a column change must be made in every one of them.
 */
package com.galdanex.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TOURS".
*/
public class ToursDao extends AbstractDao<Tours, Long> {

    public static final String TABLENAME = "TOURS";

    /**
     * Properties of entity Tours.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 lines up with bind parameter 1 and cursor position offset + 0; true marks the
         * primary key stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Country = new Property(3, String.class, "country", false, "COUNTRY");
        /**
         * Dtstart and Dtend are plain TEXT columns; nothing here parses them or checks their
         * format or order.
         */
        public final static Property Dtstart = new Property(4, String.class, "dtstart", false, "DTSTART");
        public final static Property Dtend = new Property(5, String.class, "dtend", false, "DTEND");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property Server_order_id = new Property(7, String.class, "server_order_id", false, "SERVER_ORDER_ID");
        /**
         * Both flag fields are nullable Integers in INTEGER columns; nothing here limits them to 0
         * or 1.
         */
        public final static Property Is_available_wifi_order = new Property(8, Integer.class, "is_available_wifi_order", false, "IS_AVAILABLE_WIFI_ORDER");
        public final static Property Is_paid_wifi = new Property(9, Integer.class, "is_paid_wifi", false, "IS_PAID_WIFI");
        /**
         * Created_time and Modified_time are Long, bound with bindLong and read with getLong, so
         * their full 64-bit values survive the round trip, unlike the Integer fields read with
         * getInt.
         */
        public final static Property Created_time = new Property(10, Long.class, "created_time", false, "CREATED_TIME");
        public final static Property Modified_time = new Property(11, Long.class, "modified_time", false, "MODIFIED_TIME");
    };

    /**
     * Set only by the two-argument constructor; attachEntity passes it to each entity.
     */
    private DaoSession daoSession;

    public ToursDao(DaoConfig config) {
        super(config);
    }
    
    public ToursDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so creating an existing table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOURS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TITLE\" TEXT," + // 2: title
                "\"COUNTRY\" TEXT," + // 3: country
                "\"DTSTART\" TEXT," + // 4: dtstart
                "\"DTEND\" TEXT," + // 5: dtend
                "\"STATUS\" TEXT," + // 6: status
                "\"SERVER_ORDER_ID\" TEXT," + // 7: server_order_id
                "\"IS_AVAILABLE_WIFI_ORDER\" INTEGER," + // 8: is_available_wifi_order
                "\"IS_PAID_WIFI\" INTEGER," + // 9: is_paid_wifi
                "\"CREATED_TIME\" INTEGER," + // 10: created_time
                "\"MODIFIED_TIME\" INTEGER);"); // 11: modified_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists false makes execSQL fail if TOURS is missing; true turns that into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOURS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Tours entity) {
        // Every null field below is skipped, so clearing first leaves those parameters NULL
        // instead of a previous entity's values on the same statement.
        stmt.clearBindings();
 
        // A null id is left unbound so the insert stores NULL in the AUTOINCREMENT _id and SQLite
        // generates the key, which updateKeyAfterInsert writes back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
 
        String dtstart = entity.getDtstart();
        if (dtstart != null) {
            stmt.bindString(5, dtstart);
        }
 
        String dtend = entity.getDtend();
        if (dtend != null) {
            stmt.bindString(6, dtend);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        // Parameters are 1-based, one above the ordinal: server_order_id, ordinal 7, binds at 8.
        String server_order_id = entity.getServer_order_id();
        if (server_order_id != null) {
            stmt.bindString(8, server_order_id);
        }
 
        // The Integer flags are widened to long for bindLong, at parameters 9 and 10; a null flag
        // stays NULL rather than 0.
        Integer is_available_wifi_order = entity.getIs_available_wifi_order();
        if (is_available_wifi_order != null) {
            stmt.bindLong(9, is_available_wifi_order);
        }
 
        Integer is_paid_wifi = entity.getIs_paid_wifi();
        if (is_paid_wifi != null) {
            stmt.bindLong(10, is_paid_wifi);
        }
 
        // The times bind at parameters 11 and 12; a null time leaves the column NULL instead of 0.
        Long created_time = entity.getCreated_time();
        if (created_time != null) {
            stmt.bindLong(11, created_time);
        }
 
        Long modified_time = entity.getModified_time();
        if (modified_time != null) {
            stmt.bindLong(12, modified_time);
        }
    }

    @Override
    protected void attachEntity(Tours entity) {
        // The base attach runs first, then the entity receives the session held in daoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, at offset + 0; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Tours readEntity(Cursor cursor, int offset) {
        // offset is where this entity's twelve columns begin in the cursor; with offset 5, for
        // example, status comes from column 11 and modified_time from column 16.
        Tours entity = new Tours( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // country
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dtstart
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dtend
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // server_order_id
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // is_available_wifi_order
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // is_paid_wifi
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // created_time
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // modified_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Tours entity, int offset) {
        // Applies the same column mapping as the constructor-based readEntity to an existing
        // instance, so both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDtstart(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDtend(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setServer_order_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIs_available_wifi_order(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIs_paid_wifi(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCreated_time(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setModified_time(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Tours entity, long rowId) {
        // With _id an INTEGER PRIMARY KEY, the SQLite row id is the key, so storing it gives the
        // entity its id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Tours entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that stored Tours rows can be updated in place.
        return true;
    }

}
