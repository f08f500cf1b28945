/*
 * Maps MainBanner entities to the MAIN_BANNER SQLite table for greenDAO's AbstractDao, which calls
 * the overridden hooks during inserts, updates and loads. createTable and dropTable manage the
 * schema, bindValues copies an entity's seven fields into a prepared statement, and readEntity and
 * readKey turn cursor rows back into entities. After an insert, updateKeyAfterInsert gives the
 * entity its generated id. Every one of these uses the column order of the Properties ordinals, so
 * a schema change must touch all of them together. The DAO keeps no session of its own and does
 * not attach one to entities.
 */
package com.galdanex.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MAIN_BANNER".
*/
public class MainBannerDao extends AbstractDao<MainBanner, Long> {

    public static final String TABLENAME = "MAIN_BANNER";

    /**
     * Properties of entity MainBanner.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 maps to bind parameter 1 and cursor position offset + 0; true marks the
         * primary key, column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Banner_type = new Property(2, String.class, "banner_type", false, "BANNER_TYPE");
        public final static Property Banner_image_name = new Property(3, String.class, "banner_image_name", false, "BANNER_IMAGE_NAME");
        /**
         * Banner_image_size is declared as a String in a TEXT column, not a number, so no numeric
         * checks or conversions happen here.
         */
        public final static Property Banner_image_size = new Property(4, String.class, "banner_image_size", false, "BANNER_IMAGE_SIZE");
        public final static Property Banner_action = new Property(5, String.class, "banner_action", false, "BANNER_ACTION");
        /**
         * Ordering is the only numeric field besides the id: an Integer in an INTEGER column,
         * widened with bindLong and read back with getInt.
         */
        public final static Property Ordering = new Property(6, Integer.class, "ordering", false, "ORDERING");
    };

    public MainBannerDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed to the base class only; no field keeps it and attachEntity is not
     * overridden.
     */
    public MainBannerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS "MAIN_BANNER" (...), so repeated
        // creation is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAIN_BANNER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"BANNER_TYPE\" TEXT," + // 2: banner_type
                "\"BANNER_IMAGE_NAME\" TEXT," + // 3: banner_image_name
                "\"BANNER_IMAGE_SIZE\" TEXT," + // 4: banner_image_size
                "\"BANNER_ACTION\" TEXT," + // 5: banner_action
                "\"ORDERING\" INTEGER);"); // 6: ordering
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists false makes execSQL fail when the table is missing; true makes the drop a no-op
        // in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIN_BANNER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MainBanner entity) {
        // Null fields below are skipped, so clearing first leaves their parameters NULL instead of
        // holding values from an earlier entity bound to the same statement.
        stmt.clearBindings();
 
        // Leaving a null id unbound lets SQLite generate _id; updateKeyAfterInsert then copies it
        // into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String banner_type = entity.getBanner_type();
        if (banner_type != null) {
            stmt.bindString(3, banner_type);
        }
 
        String banner_image_name = entity.getBanner_image_name();
        if (banner_image_name != null) {
            stmt.bindString(4, banner_image_name);
        }
 
        // Bound with bindString like the other text fields, to parameter 5, one above ordinal 4.
        String banner_image_size = entity.getBanner_image_size();
        if (banner_image_size != null) {
            stmt.bindString(5, banner_image_size);
        }
 
        String banner_action = entity.getBanner_action();
        if (banner_action != null) {
            stmt.bindString(6, banner_action);
        }
 
        // A null ordering is stored as NULL, not 0; it binds to parameter 7 for ordinal 6.
        Integer ordering = entity.getOrdering();
        if (ordering != null) {
            stmt.bindLong(7, ordering);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key is read at offset + 0; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MainBanner readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start; with offset 4, for example, banner_type
        // comes from column 6 and ordering from column 10.
        MainBanner entity = new MainBanner( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // banner_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // banner_image_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // banner_image_size
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // banner_action
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // ordering
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MainBanner entity, int offset) {
        // Uses the same mapping as the constructor-based readEntity, but on an existing instance,
        // so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBanner_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBanner_image_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBanner_image_size(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBanner_action(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrdering(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MainBanner entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the new row id is the key; storing it makes the
        // entity's id match its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MainBanner entity) {
        // A null entity returns a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that stored MainBanner rows can be updated in place.
        return true;
    }

}
