/*
 * Maps AdvertiseClickLog entities, one row per user and coupon with a click count, an update flag
 * and an update date, to the ADVERTISE_CLICK_LOG table for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema. bindValues writes an entity into a prepared statement, and readKey
 * and readEntity read a row back from a cursor offset. updateKeyAfterInsert copies the generated
 * row id into the entity. The Properties ordinals, column order, bind indexes and cursor offsets
 * must stay aligned when a column is added.
 */
package com.galdanex.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ADVERTISE_CLICK_LOG".
*/
public class AdvertiseClickLogDao extends AbstractDao<AdvertiseClickLog, Long> {

    /**
     * Must match the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "ADVERTISE_CLICK_LOG";

    /**
     * Properties of entity AdvertiseClickLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is bind index n+1 and cursor column offset+n; Id is the "_id" primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Coupon_id = new Property(2, String.class, "coupon_id", false, "COUPON_ID");
        /**
         * Click_count is an Integer in an INTEGER column. bindValues widens it to long for
         * bindLong, and both readEntity methods read it back with getInt, so stored values must
         * fit in an int.
         */
        public final static Property Click_count = new Property(3, Integer.class, "click_count", false, "CLICK_COUNT");
        /**
         * Is_update and Update_date are kept as TEXT; nothing in this class checks their format.
         */
        public final static Property Is_update = new Property(4, String.class, "is_update", false, "IS_UPDATE");
        public final static Property Update_date = new Property(5, String.class, "update_date", false, "UPDATE_DATE");
    };

    public AdvertiseClickLogDao(DaoConfig config) {
        super(config);
    }
    
    public AdvertiseClickLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADVERTISE_CLICK_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"COUPON_ID\" TEXT," + // 2: coupon_id
                "\"CLICK_COUNT\" INTEGER," + // 3: click_count
                "\"IS_UPDATE\" TEXT," + // 4: is_update
                "\"UPDATE_DATE\" TEXT);"); // 5: update_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERTISE_CLICK_LOG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AdvertiseClickLog entity) {
        // Clearing first turns every null field skipped below into SQL NULL instead of a value
        // left over from the last entity bound to this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Without an id, _id stays NULL and AUTOINCREMENT picks the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String coupon_id = entity.getCoupon_id();
        if (coupon_id != null) {
            stmt.bindString(3, coupon_id);
        }
 
        // Unboxed only when non-null; a null count is stored as NULL, not 0.
        Integer click_count = entity.getClick_count();
        if (click_count != null) {
            stmt.bindLong(4, click_count);
        }
 
        String is_update = entity.getIs_update();
        if (is_update != null) {
            stmt.bindString(5, is_update);
        }
 
        String update_date = entity.getUpdate_date();
        if (update_date != null) {
            stmt.bindString(6, update_date);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdvertiseClickLog readEntity(Cursor cursor, int offset) {
        // isNull is checked before every read so NULL columns become null fields. getLong or
        // getInt alone would return 0 for them.
        AdvertiseClickLog entity = new AdvertiseClickLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coupon_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // click_count
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // is_update
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // update_date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdvertiseClickLog entity, int offset) {
        // Fills an existing object in place in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoupon_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClick_count(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIs_update(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdate_date(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AdvertiseClickLog entity, long rowId) {
        // Copies the generated row id into the entity so later updates and deletes can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdvertiseClickLog entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets AbstractDao write the generated key back into the entity after an insert.
        return true;
    }

}
