/*
 * Maps AlarmMsg objects to and from rows of the ALARM_MSG table for the greenDAO base class, and
 * finds the messages that carry a given alarm_id. Properties, the CREATE TABLE column list,
 * bindValues and both readEntity overloads share one order: ordinal n is cursor column offset+n
 * and insert parameter n+1. The nullable fields pass through null checks. alarm_id is a primitive
 * long in a NOT NULL column and is handled without them. The lookup query is built once under a
 * lock and reused through per-thread copies.
 */
package com.galdanex.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "ALARM_MSG".
*/
public class AlarmMsgDao extends AbstractDao<AlarmMsg, Long> {

    /**
     * The SQL strings in createTable and dropTable repeat the name literally instead of using this
     * constant.
     */
    public static final String TABLENAME = "ALARM_MSG";

    /**
     * Properties of entity AlarmMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        /**
         * A nullable Long stored as INTEGER; a missing value stays NULL rather than becoming 0.
         */
        public final static Property Datetime = new Property(2, Long.class, "datetime", false, "DATETIME");
        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
        /**
         * Primitive long.class, so the value can never be null; _queryAlarm_AlarmMsgList filters
         * on it.
         */
        public final static Property Alarm_id = new Property(4, long.class, "alarm_id", false, "ALARM_ID");
    };

    /**
     * Null when the config-only constructor was used, and passed on to entities as is.
     */
    private DaoSession daoSession;

    /**
     * Cached after the first lookup so the query is built only once per DAO.
     */
    private Query<AlarmMsg> alarm_AlarmMsgListQuery;

    public AlarmMsgDao(DaoConfig config) {
        super(config);
    }
    
    public AlarmMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ALARM_ID is declared NOT NULL besides the key, in line with its primitive property.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"DATETIME\" INTEGER," + // 2: datetime
                "\"STATUS\" TEXT," + // 3: status
                "\"ALARM_ID\" INTEGER NOT NULL );"); // 4: alarm_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_MSG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AlarmMsg entity) {
        // Clearing bindings matters because the statement may be reused; parameters not bound
        // below are NULL when the row is inserted.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, one above the ordinal; an unbound id lets SQLite assign a
            // key.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        Long datetime = entity.getDatetime();
        if (datetime != null) {
            stmt.bindLong(3, datetime);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
        // Always bound, because the getter returns a primitive; parameter 5 is never NULL, which
        // keeps the NOT NULL constraint satisfied.
        stmt.bindLong(5, entity.getAlarm_id());
    }

    @Override
    protected void attachEntity(AlarmMsg entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns at offset; NULL becomes null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AlarmMsg readEntity(Cursor cursor, int offset) {
        // Reads five consecutive columns from offset; all but alarm_id are null-checked so NULL
        // stays null.
        AlarmMsg entity = new AlarmMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // datetime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
            cursor.getLong(offset + 4) // alarm_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlarmMsg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDatetime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read without an isNull check because the schema declares ALARM_ID NOT NULL.
        entity.setAlarm_id(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AlarmMsg entity, long rowId) {
        // Copies the key SQLite assigned into the entity so later updates and deletes can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AlarmMsg entity) {
        // Null for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "alarmMsgList" to-many relationship of Alarm. */
    public List<AlarmMsg> _queryAlarm_AlarmMsgList(long alarm_id) {
        synchronized (this) {
            // Checked and assigned inside the lock so concurrent first calls build the query only
            // once.
            if (alarm_AlarmMsgListQuery == null) {
                QueryBuilder<AlarmMsg> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder condition, parameter 0, that each call fills with
                // its own alarm_id.
                queryBuilder.where(Properties.Alarm_id.eq(null));
                alarm_AlarmMsgListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy, so setting the parameter here cannot change a lookup
        // running on another thread.
        Query<AlarmMsg> query = alarm_AlarmMsgListQuery.forCurrentThread();
        query.setParameter(0, alarm_id);
        // For alarm_id 7 this returns all ALARM_MSG rows with ALARM_ID 7, or an empty list when
        // none match.
        return query.list();
    }

}
