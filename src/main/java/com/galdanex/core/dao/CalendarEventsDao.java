/*
 * Maps CalendarEvents objects to and from rows of the CALENDAR_EVENTS table for the greenDAO base
 * class, and offers two lookups: events by calendar_id and events by tour_id. All fifteen columns
 * follow one order across Properties, createTable, bindValues and both readEntity overloads, where
 * ordinal n is cursor column offset+n and insert parameter n+1. Thirteen columns are nullable and
 * pass through null checks. calendar_id and tour_id are primitive longs in NOT NULL columns and
 * are bound and read directly. Each lookup caches its own query, built once under this DAO's lock
 * and run on a per-thread copy.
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
 * DAO for table "CALENDAR_EVENTS".
*/
public class CalendarEventsDao extends AbstractDao<CalendarEvents, Long> {

    /**
     * The SQL in createTable and dropTable writes the table name out itself, so the two must be
     * changed together.
     */
    public static final String TABLENAME = "CALENDAR_EVENTS";

    /**
     * Properties of entity CalendarEvents.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id; readKey and updateKeyAfterInsert both assume it comes
         * first.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Owner = new Property(2, String.class, "owner", false, "OWNER");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Event_color = new Property(4, String.class, "event_color", false, "EVENT_COLOR");
        public final static Property Event_type = new Property(5, String.class, "event_type", false, "EVENT_TYPE");
        /**
         * dtstart and dtend are nullable Longs stored as INTEGER, so an event may leave either one
         * as NULL.
         */
        public final static Property Dtstart = new Property(6, Long.class, "dtstart", false, "DTSTART");
        public final static Property Dtend = new Property(7, Long.class, "dtend", false, "DTEND");
        public final static Property Timezone = new Property(8, String.class, "timezone", false, "TIMEZONE");
        public final static Property Location = new Property(9, String.class, "location", false, "LOCATION");
        public final static Property Description = new Property(10, String.class, "description", false, "DESCRIPTION");
        /**
         * Kept as a nullable Integer; a missing value is stored as NULL, not as 0.
         */
        public final static Property All_day = new Property(11, Integer.class, "all_day", false, "ALL_DAY");
        public final static Property Tour_guide = new Property(12, String.class, "tour_guide", false, "TOUR_GUIDE");
        /**
         * Primitive long.class, so it can never be null; _queryCalendars_CalendarEventsList
         * filters on it.
         */
        public final static Property Calendar_id = new Property(13, long.class, "calendar_id", false, "CALENDAR_ID");
        /**
         * Also a primitive long that cannot be null; _queryTours_CalendarEventsList filters on
         * this one.
         */
        public final static Property Tour_id = new Property(14, long.class, "tour_id", false, "TOUR_ID");
    };

    /**
     * Null when the config-only constructor is used; attachEntity passes it on unchanged.
     */
    private DaoSession daoSession;

    /**
     * The two cached queries are built independently, each on its first use; one lookup building
     * its query does not build the other.
     */
    private Query<CalendarEvents> calendars_CalendarEventsListQuery;
    private Query<CalendarEvents> tours_CalendarEventsListQuery;

    public CalendarEventsDao(DaoConfig config) {
        super(config);
    }
    
    public CalendarEventsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space separates IF NOT EXISTS from the quoted table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CALENDAR_ID and TOUR_ID are NOT NULL apart from the key, in line with their
        // primitive properties and the unconditional binds in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"CALENDAR_EVENTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"OWNER\" TEXT," + // 2: owner
                "\"TITLE\" TEXT," + // 3: title
                "\"EVENT_COLOR\" TEXT," + // 4: event_color
                "\"EVENT_TYPE\" TEXT," + // 5: event_type
                "\"DTSTART\" INTEGER," + // 6: dtstart
                "\"DTEND\" INTEGER," + // 7: dtend
                "\"TIMEZONE\" TEXT," + // 8: timezone
                "\"LOCATION\" TEXT," + // 9: location
                "\"DESCRIPTION\" TEXT," + // 10: description
                "\"ALL_DAY\" INTEGER," + // 11: all_day
                "\"TOUR_GUIDE\" TEXT," + // 12: tour_guide
                "\"CALENDAR_ID\" INTEGER NOT NULL ," + // 13: calendar_id
                "\"TOUR_ID\" INTEGER NOT NULL );"); // 14: tour_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping a table that is not there makes execSQL throw unless ifExists is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALENDAR_EVENTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CalendarEvents entity) {
        // The statement can be reused, so old values are cleared first; any parameter the null
        // checks below skip is inserted as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, one above the ordinal; leaving id unbound lets SQLite assign
            // a new key.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(3, owner);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String event_color = entity.getEvent_color();
        if (event_color != null) {
            stmt.bindString(5, event_color);
        }
 
        String event_type = entity.getEvent_type();
        if (event_type != null) {
            stmt.bindString(6, event_type);
        }
 
        Long dtstart = entity.getDtstart();
        if (dtstart != null) {
            // Each Long is unboxed into bindLong only after the null check, which keeps a null
            // value from failing at unboxing.
            stmt.bindLong(7, dtstart);
        }
 
        Long dtend = entity.getDtend();
        if (dtend != null) {
            stmt.bindLong(8, dtend);
        }
 
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(9, timezone);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(10, location);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(11, description);
        }
 
        Integer all_day = entity.getAll_day();
        if (all_day != null) {
            // The Integer is widened to long because statements bind integers only as long;
            // all_day 1 is stored as INTEGER 1 in parameter 12.
            stmt.bindLong(12, all_day);
        }
 
        String tour_guide = entity.getTour_guide();
        if (tour_guide != null) {
            stmt.bindString(13, tour_guide);
        }
        // Both ids are bound with no null checks because the getters return primitives, so
        // parameters 14 and 15 are never NULL and the NOT NULL constraints hold.
        stmt.bindLong(14, entity.getCalendar_id());
        stmt.bindLong(15, entity.getTour_id());
    }

    @Override
    protected void attachEntity(CalendarEvents entity) {
        super.attachEntity(entity);
        // Runs after the base attach and passes on the stored session, which is null with the
        // config-only constructor.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 2 the key is
        // read from column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CalendarEvents readEntity(Cursor cursor, int offset) {
        // Reads fifteen consecutive columns from offset; the first thirteen keep NULL as null,
        // while the last two are read as plain longs.
        CalendarEvents entity = new CalendarEvents( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // owner
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // event_color
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // event_type
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // dtstart
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // dtend
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // timezone
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // location
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // description
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // all_day
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // tour_guide
            cursor.getLong(offset + 13), // calendar_id
            cursor.getLong(offset + 14) // tour_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CalendarEvents entity, int offset) {
        // Sets every field of an existing instance, writing null where a nullable column is NULL,
        // so no value from before the read is left behind.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOwner(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEvent_color(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEvent_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDtstart(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDtend(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setTimezone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocation(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDescription(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAll_day(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTour_guide(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // No isNull checks for the last two columns, since both are NOT NULL in the table created
        // above.
        entity.setCalendar_id(cursor.getLong(offset + 13));
        entity.setTour_id(cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CalendarEvents entity, long rowId) {
        // Stores the key SQLite assigned on insert so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CalendarEvents entity) {
        // Null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports CalendarEvents entities as mutable, so the base DAO can update and refresh them
        // in place.
        return true;
    }
    
    /** Internal query to resolve the "calendarEventsList" to-many relationship of Calendars. */
    public List<CalendarEvents> _queryCalendars_CalendarEventsList(long calendar_id) {
        // The lock makes concurrent first calls build the query only once; it is released before
        // the query runs, so lookups do not wait on each other here.
        synchronized (this) {
            if (calendars_CalendarEventsListQuery == null) {
                QueryBuilder<CalendarEvents> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 as a placeholder that each call sets to its
                // calendar_id.
                queryBuilder.where(Properties.Calendar_id.eq(null));
                calendars_CalendarEventsListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own copy, so setting parameter 0 does not
        // change a lookup running on another thread.
        Query<CalendarEvents> query = calendars_CalendarEventsListQuery.forCurrentThread();
        query.setParameter(0, calendar_id);
        // For calendar_id 3 this returns every row with CALENDAR_ID 3, or an empty list when none
        // match.
        return query.list();
    }
    
    /** Internal query to resolve the "calendarEventsList" to-many relationship of Tours. */
    public List<CalendarEvents> _queryTours_CalendarEventsList(long tour_id) {
        // Uses the same lock as the calendar lookup, so building either cached query also briefly
        // holds up the other.
        synchronized (this) {
            if (tours_CalendarEventsListQuery == null) {
                QueryBuilder<CalendarEvents> queryBuilder = queryBuilder();
                // The placeholder at parameter 0 is filled with tour_id on each call, so one built
                // query serves every tour.
                queryBuilder.where(Properties.Tour_id.eq(null));
                tours_CalendarEventsListQuery = queryBuilder.build();
            }
        }
        // A per-thread copy, so the parameter set next stays local to this call's thread.
        Query<CalendarEvents> query = tours_CalendarEventsListQuery.forCurrentThread();
        query.setParameter(0, tour_id);
        // For tour_id 9 this returns every row with TOUR_ID 9, or an empty list when none match.
        return query.list();
    }

}
