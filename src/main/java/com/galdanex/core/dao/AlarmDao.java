/*
 * Maps Alarm objects to and from rows of the ALARM table for the greenDAO base class, and looks up
 * the alarms that carry a given calendar_event_id. Properties, the CREATE TABLE column list,
 * bindValues and both readEntity overloads share one column order: ordinal n is cursor column
 * offset+n and insert parameter n+1. Nine columns are nullable and pass through null checks.
 * calendar_event_id is a primitive long in a NOT NULL column and is bound and read without checks.
 * The lookup query is built once, cached in a field, and given a new parameter on a per-thread
 * copy at each call.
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
 * DAO for table "ALARM".
*/
public class AlarmDao extends AbstractDao<Alarm, Long> {

    /**
     * createTable and dropTable write the table name out in their own SQL strings, so the constant
     * alone does not rename the table.
     */
    public static final String TABLENAME = "ALARM";

    /**
     * Properties of entity Alarm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in _id; readKey and updateKeyAfterInsert rely on it being
         * the first column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Created_time = new Property(2, Long.class, "created_time", false, "CREATED_TIME");
        public final static Property Modified_time = new Property(3, Long.class, "modified_time", false, "MODIFIED_TIME");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property From_date = new Property(5, String.class, "from_date", false, "FROM_DATE");
        public final static Property At = new Property(6, String.class, "at", false, "AT");
        public final static Property At_type = new Property(7, String.class, "at_type", false, "AT_TYPE");
        public final static Property Sound = new Property(8, Integer.class, "sound", false, "SOUND");
        /**
         * long.class instead of Long.class marks a primitive that cannot be null; this is the
         * value _queryCalendarEvents_AlarmList matches against.
         */
        public final static Property Calendar_event_id = new Property(9, long.class, "calendar_event_id", false, "CALENDAR_EVENT_ID");
    };

    /**
     * Null when the config-only constructor was used; attachEntity hands it to each entity as it
     * is.
     */
    private DaoSession daoSession;

    /**
     * Built on the first lookup and reused afterwards; the synchronized block in
     * _queryCalendarEvents_AlarmList guards its creation.
     */
    private Query<Alarm> calendarEvents_AlarmListQuery;

    public AlarmDao(DaoConfig config) {
        super(config);
    }
    
    public AlarmDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps IF NOT EXISTS apart from the quoted table name that follows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CALENDAR_EVENT_ID is the only NOT NULL column besides the key, which matches its
        // primitive property and the unconditional bind in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"CREATED_TIME\" INTEGER," + // 2: created_time
                "\"MODIFIED_TIME\" INTEGER," + // 3: modified_time
                "\"NAME\" TEXT," + // 4: name
                "\"FROM_DATE\" TEXT," + // 5: from_date
                "\"AT\" TEXT," + // 6: at
                "\"AT_TYPE\" TEXT," + // 7: at_type
                "\"SOUND\" INTEGER," + // 8: sound
                "\"CALENDAR_EVENT_ID\" INTEGER NOT NULL );"); // 9: calendar_event_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Alarm entity) {
        // Clearing old values matters because the statement can be reused; parameters left unbound
        // below then insert as NULL, which is how null fields are stored.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, one above the property ordinal; an unbound id lets SQLite
            // choose the key on insert.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        Long created_time = entity.getCreated_time();
        if (created_time != null) {
            stmt.bindLong(3, created_time);
        }
 
        Long modified_time = entity.getModified_time();
        if (modified_time != null) {
            stmt.bindLong(4, modified_time);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String from_date = entity.getFrom_date();
        if (from_date != null) {
            stmt.bindString(6, from_date);
        }
 
        String at = entity.getAt();
        if (at != null) {
            stmt.bindString(7, at);
        }
 
        String at_type = entity.getAt_type();
        if (at_type != null) {
            stmt.bindString(8, at_type);
        }
 
        Integer sound = entity.getSound();
        if (sound != null) {
            // The Integer is widened to long because statements bind integers only as long; a
            // sound of 2 is stored as INTEGER 2.
            stmt.bindLong(9, sound);
        }
        // Bound with no null check because the getter returns a primitive long, so parameter 10 is
        // never NULL and the NOT NULL constraint holds.
        stmt.bindLong(10, entity.getCalendar_event_id());
    }

    @Override
    protected void attachEntity(Alarm entity) {
        super.attachEntity(entity);
        // Runs after the base attach and passes on the stored session, which is null with the
        // config-only constructor.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset gives the position of this entity's first column in the row; a NULL key yields
        // null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Alarm readEntity(Cursor cursor, int offset) {
        // Reads ten consecutive columns starting at offset; the isNull checks keep NULL as null
        // for every field except calendar_event_id.
        Alarm entity = new Alarm( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // created_time
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // modified_time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // from_date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // at
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // at_type
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // sound
            cursor.getLong(offset + 9) // calendar_event_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Alarm entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreated_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setModified_time(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFrom_date(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAt_type(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSound(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        // No isNull check is needed, since the column is NOT NULL in the schema created above.
        entity.setCalendar_event_id(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Alarm entity, long rowId) {
        // rowId is the key SQLite assigned on insert; writing it back lets later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Alarm entity) {
        // Gives null both for a null entity and for one whose id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports Alarm entities as mutable, so the base DAO can update and refresh them in place.
        return true;
    }
    
    /** Internal query to resolve the "alarmList" to-many relationship of CalendarEvents. */
    public List<Alarm> _queryCalendarEvents_AlarmList(long calendar_event_id) {
        // The lock stops two threads from both building and assigning the cached query; it is
        // released before the query runs, so lookups themselves are not serialised by it.
        synchronized (this) {
            if (calendarEvents_AlarmListQuery == null) {
                QueryBuilder<Alarm> queryBuilder = queryBuilder();
                // eq(null) adds a placeholder condition whose value, parameter 0, each call sets,
                // so one built query serves every id.
                queryBuilder.where(Properties.Calendar_event_id.eq(null));
                calendarEvents_AlarmListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy tied to the calling thread, so setting parameter 0 here
        // does not disturb a lookup running on another thread.
        Query<Alarm> query = calendarEvents_AlarmListQuery.forCurrentThread();
        query.setParameter(0, calendar_event_id);
        // With calendar_event_id 42 this returns every ALARM row whose CALENDAR_EVENT_ID is 42, or
        // an empty list when there is none.
        return query.list();
    }

}
