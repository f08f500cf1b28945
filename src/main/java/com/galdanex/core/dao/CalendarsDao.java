/*
 * Maps Calendars entities to the CALENDARS SQLite table for greenDAO's AbstractDao, which drives
 * inserts, updates and queries through the hooks overridden here. createTable and dropTable issue
 * the schema statements, bindValues writes an entity's seven fields into a prepared statement, and
 * readEntity and readKey decode cursor rows back into entities. After an insert,
 * updateKeyAfterInsert copies the generated row id into the entity. All of these follow the column
 * order set by the Properties ordinals, so adding or moving a column means changing every one of
 * them together. Entities also receive the DaoSession through attachEntity.
 */
package com.galdanex.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CALENDARS".
*/
public class CalendarsDao extends AbstractDao<Calendars, Long> {

    public static final String TABLENAME = "CALENDARS";

    /**
     * Properties of entity Calendars.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 lines up with the first column in createTable, bind parameter 1 in bindValues
         * and cursor position offset + 0 in the readers; the true flag marks it as the primary
         * key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Display_name = new Property(3, String.class, "display_name", false, "DISPLAY_NAME");
        /**
         * Visible is an Integer held in an INTEGER column: bindValues widens it with bindLong and
         * the readers narrow it back with getInt.
         */
        public final static Property Visible = new Property(4, Integer.class, "visible", false, "VISIBLE");
        public final static Property Color = new Property(5, String.class, "color", false, "COLOR");
        public final static Property Timezone = new Property(6, String.class, "timezone", false, "TIMEZONE");
    };

    /**
     * Set only by the two-argument constructor; attachEntity hands it to each entity.
     */
    private DaoSession daoSession;

    public CalendarsDao(DaoConfig config) {
        super(config);
    }
    
    public CalendarsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CALENDARS" (...),
        // so calling it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CALENDARS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"NAME\" TEXT," + // 2: name
                "\"DISPLAY_NAME\" TEXT," + // 3: display_name
                "\"VISIBLE\" INTEGER," + // 4: visible
                "\"COLOR\" TEXT," + // 5: color
                "\"TIMEZONE\" TEXT);"); // 6: timezone
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALENDARS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Calendars entity) {
        // A prepared statement keeps its earlier bindings, and every null field below is skipped,
        // so clearing first makes those parameters NULL instead of values left over from a
        // previous entity.
        stmt.clearBindings();
 
        // A null id stays unbound, so the insert stores NULL in the AUTOINCREMENT _id column and
        // SQLite generates the key, which updateKeyAfterInsert then writes back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameters are 1-based, one above the Properties ordinal: userId, ordinal 1, binds at 2,
        // and timezone, ordinal 6, at 7.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String display_name = entity.getDisplay_name();
        if (display_name != null) {
            stmt.bindString(4, display_name);
        }
 
        Integer visible = entity.getVisible();
        if (visible != null) {
            stmt.bindLong(5, visible);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(6, color);
        }
 
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(7, timezone);
        }
    }

    @Override
    protected void attachEntity(Calendars entity) {
        // The base attach runs first; then the entity is given the session held in daoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, so it sits at offset + 0; a NULL _id yields a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Calendars readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; with offset 3, for example,
        // visible is read from column 7 and timezone from column 9.
        Calendars entity = new Calendars( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // display_name
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // visible
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // color
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // timezone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Calendars entity, int offset) {
        // Fills an existing instance with the same column mapping as the constructor-based
        // readEntity above, so the two must be kept in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplay_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVisible(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setColor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimezone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Calendars entity, long rowId) {
        // rowId is the SQLite row id of the new row; because _id is an INTEGER PRIMARY KEY it is
        // the same value, so storing it gives the entity its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Calendars entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that stored Calendars rows can be updated in place.
        return true;
    }

}
