/*
 * Maps Advertiser objects to and from rows of the ADVERTISER SQLite table for the greenDAO base
 * class, which drives inserts, loads and refreshes through the overridden hooks. Properties, the
 * CREATE TABLE column list, bindValues and both readEntity overloads share one column order.
 * Property ordinal n is cursor column offset+n and insert parameter n+1. Keys are the
 * auto-incremented _id values, copied back into the entity after an insert, and loaded entities
 * receive the session given to the constructor.
 */
package com.galdanex.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ADVERTISER".
*/
public class AdvertiserDao extends AbstractDao<Advertiser, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out separately, so renaming the
     * table means changing those strings as well.
     */
    public static final String TABLENAME = "ADVERTISER";

    /**
     * Properties of entity Advertiser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks ordinal 0 as the primary key, stored in _id; readKey and
         * updateKeyAfterInsert both assume the key is the first column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Category = new Property(2, String.class, "category", false, "CATEGORY");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Logo_image_name = new Property(4, String.class, "logo_image_name", false, "LOGO_IMAGE_NAME");
        public final static Property Logo_image_size = new Property(5, String.class, "logo_image_size", false, "LOGO_IMAGE_SIZE");
        /**
         * A nullable Integer, so an advertiser without an ordering is stored as NULL rather than
         * 0.
         */
        public final static Property Ordering = new Property(6, Integer.class, "ordering", false, "ORDERING");
    };

    /**
     * Stays null when the DAO is built with the config-only constructor, and attachEntity passes
     * it on unchanged.
     */
    private DaoSession daoSession;

    public AdvertiserDao(DaoConfig config) {
        super(config);
    }
    
    public AdvertiserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space separates the clause from the quoted table name, giving CREATE TABLE
        // IF NOT EXISTS "ADVERTISER" (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADVERTISER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"CATEGORY\" TEXT," + // 2: category
                "\"TITLE\" TEXT," + // 3: title
                "\"LOGO_IMAGE_NAME\" TEXT," + // 4: logo_image_name
                "\"LOGO_IMAGE_SIZE\" TEXT," + // 5: logo_image_size
                "\"ORDERING\" INTEGER);"); // 6: ordering
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERTISER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Advertiser entity) {
        // The statement can be reused across entities, so earlier values are cleared first; any
        // parameter left unbound below is then NULL in SQLite, which is how null fields are
        // stored.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the property ordinal; when id is null it stays
            // unbound and SQLite assigns a new key.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String logo_image_name = entity.getLogo_image_name();
        if (logo_image_name != null) {
            stmt.bindString(5, logo_image_name);
        }
 
        String logo_image_size = entity.getLogo_image_size();
        if (logo_image_size != null) {
            stmt.bindString(6, logo_image_size);
        }
 
        Integer ordering = entity.getOrdering();
        if (ordering != null) {
            // The Integer is widened to long because statements bind integers only as long; an
            // ordering of 5 goes into parameter 7 as 5.
            stmt.bindLong(7, ordering);
        }
    }

    @Override
    protected void attachEntity(Advertiser entity) {
        super.attachEntity(entity);
        // Runs after the base attach; with the config-only constructor the entity is given null.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row, so with offset 3 the
        // key comes from column 3; a NULL key gives null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Advertiser readEntity(Cursor cursor, int offset) {
        // The isNull checks keep SQL NULL as Java null, since getLong and getInt return primitives
        // and cannot report a missing value.
        Advertiser entity = new Advertiser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // category
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // logo_image_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // logo_image_size
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // ordering
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Advertiser entity, int offset) {
        // Sets every field of an existing instance, writing null where the column is NULL, so no
        // value from before the read is left behind.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogo_image_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLogo_image_size(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrdering(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Advertiser entity, long rowId) {
        // rowId is the key SQLite assigned on insert; storing it in the entity lets later updates
        // and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Advertiser entity) {
        // A null entity and an entity that has not been inserted yet (id still null) both give a
        // null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base DAO that Advertiser entities are mutable, so they can be updated and
        // refreshed in place.
        return true;
    }

}
