/*
 * Maps ConfigData entities, each a user id with a key and value as text, to the CONFIG_DATA table
 * for greenDAO's AbstractDao. createTable and dropTable manage the schema, bindValues fills a
 * prepared statement from an entity, readEntity and readKey decode cursor rows, and
 * updateKeyAfterInsert writes the generated id back. All of them depend on the four-column order
 * given by the Properties ordinals. The session goes only to the base class; entities are never
 * handed it here.
 */
package com.galdanex.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CONFIG_DATA".
*/
public class ConfigDataDao extends AbstractDao<ConfigData, Long> {

    public static final String TABLENAME = "CONFIG_DATA";

    /**
     * Properties of entity ConfigData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 matches bind parameter 1 and cursor position offset + 0; true marks it as the
         * primary key in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Config_key = new Property(2, String.class, "config_key", false, "CONFIG_KEY");
        public final static Property Config_value = new Property(3, String.class, "config_value", false, "CONFIG_VALUE");
    };

    public ConfigDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * No copy of the session is kept and attachEntity is not overridden, so ConfigData entities
     * get no session from this DAO.
     */
    public ConfigDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, turning a repeat call into a no-op instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"CONFIG_KEY\" TEXT," + // 2: config_key
                "\"CONFIG_VALUE\" TEXT);"); // 3: config_value
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConfigData entity) {
        // Clearing keeps a reused statement from carrying a previous entity's values into the
        // parameters skipped below for null fields, which stay NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite generates _id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        // config_key and config_value bind to parameters 3 and 4, one above their ordinals 2 and
        // 3.
        String config_key = entity.getConfig_key();
        if (config_key != null) {
            stmt.bindString(3, config_key);
        }
 
        String config_value = entity.getConfig_value();
        if (config_value != null) {
            stmt.bindString(4, config_value);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id at offset + 0 gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConfigData readEntity(Cursor cursor, int offset) {
        // With offset 2, for example, config_key is read from column 4 and config_value from
        // column 5.
        ConfigData entity = new ConfigData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // config_key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // config_value
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConfigData entity, int offset) {
        // Same mapping as the constructor-based readEntity, applied to an existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConfig_key(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConfig_value(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ConfigData entity, long rowId) {
        // With _id an INTEGER PRIMARY KEY, the SQLite row id is the key, so it is stored in the
        // entity and returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConfigData entity) {
        // Null entity yields null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that stored ConfigData rows can be updated in place.
        return true;
    }

}
