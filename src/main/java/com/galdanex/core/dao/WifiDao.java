/*
 * Maps Wifi entities to the WIFI SQLite table for greenDAO, keyed by the autoincrement _id column.
 * The column order in Properties, createTable, bindValues and readEntity must agree: column index
 * 0 to 9, with statement bind position one higher. It also supplies the per-tour lookup used by
 * Tours.getWifiList, and deep loads that LEFT JOIN TOURS so each Wifi comes back with its Tours
 * already set. attachEntity gives each loaded entity the session its lazy relations and active
 * operations need.
 */
package com.galdanex.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "WIFI".
*/
public class WifiDao extends AbstractDao<Wifi, Long> {

    public static final String TABLENAME = "WIFI";

    /**
     * Properties of entity Wifi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column index used as the cursor offset in readEntity
         * and, plus one, as the bind position in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Pin = new Property(2, String.class, "pin", false, "PIN");
        public final static Property Pin_type = new Property(3, String.class, "pin_type", false, "PIN_TYPE");
        public final static Property Pin_valid_date = new Property(4, String.class, "pin_valid_date", false, "PIN_VALID_DATE");
        public final static Property Pin_start_datetime = new Property(5, String.class, "pin_start_datetime", false, "PIN_START_DATETIME");
        public final static Property Pin_end_datetime = new Property(6, String.class, "pin_end_datetime", false, "PIN_END_DATETIME");
        public final static Property Pin_status = new Property(7, String.class, "pin_status", false, "PIN_STATUS");
        public final static Property Pay_type = new Property(8, String.class, "pay_type", false, "PAY_TYPE");
        /**
         * Declared as primitive long, matching the NOT NULL column and Wifi's non-nullable field.
         */
        public final static Property Tour_id = new Property(9, long.class, "tour_id", false, "TOUR_ID");
    };

    /**
     * Set only by the two-argument constructor; attachEntity, getSelectDeep and loadCurrentDeep
     * use it.
     */
    private DaoSession daoSession;

    /**
     * Built lazily once and shared; each call takes a per-thread copy before setting its
     * parameter.
     */
    private Query<Wifi> wifiListQuery;

    public WifiDao(DaoConfig config) {
        super(config);
    }
    
    public WifiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WIFI\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"PIN\" TEXT," + // 2: pin
                "\"PIN_TYPE\" TEXT," + // 3: pin_type
                "\"PIN_VALID_DATE\" TEXT," + // 4: pin_valid_date
                "\"PIN_START_DATETIME\" TEXT," + // 5: pin_start_datetime
                "\"PIN_END_DATETIME\" TEXT," + // 6: pin_end_datetime
                "\"PIN_STATUS\" TEXT," + // 7: pin_status
                "\"PAY_TYPE\" TEXT," + // 8: pay_type
                "\"TOUR_ID\" INTEGER NOT NULL );"); // 9: tour_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIFI\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Wifi entity) {
        // Null fields are skipped below, so clearing first makes their parameters NULL instead of
        // keeping values bound for a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id stays NULL, so on insert SQLite assigns the next autoincrement _id.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String pin = entity.getPin();
        if (pin != null) {
            stmt.bindString(3, pin);
        }
 
        String pin_type = entity.getPin_type();
        if (pin_type != null) {
            stmt.bindString(4, pin_type);
        }
 
        String pin_valid_date = entity.getPin_valid_date();
        if (pin_valid_date != null) {
            stmt.bindString(5, pin_valid_date);
        }
 
        String pin_start_datetime = entity.getPin_start_datetime();
        if (pin_start_datetime != null) {
            stmt.bindString(6, pin_start_datetime);
        }
 
        String pin_end_datetime = entity.getPin_end_datetime();
        if (pin_end_datetime != null) {
            stmt.bindString(7, pin_end_datetime);
        }
 
        String pin_status = entity.getPin_status();
        if (pin_status != null) {
            stmt.bindString(8, pin_status);
        }
 
        String pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindString(9, pay_type);
        }
        // Always bound, because the tour id is a primitive and cannot be null.
        stmt.bindLong(10, entity.getTour_id());
    }

    @Override
    protected void attachEntity(Wifi entity) {
        super.attachEntity(entity);
        // Gives every entity loaded or inserted through this DAO the session, so its relations and
        // delete, update and refresh work.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a row whose _id is NULL instead of reading it as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Wifi readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the same code reads a plain row (offset 0) or
        // the Wifi part of a joined row.
        Wifi entity = new Wifi( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pin
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pin_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pin_valid_date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pin_start_datetime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pin_end_datetime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pin_status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pay_type
            cursor.getLong(offset + 9) // tour_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Wifi entity, int offset) {
        // Overwrites an existing instance in place, as used for refresh, instead of creating a new
        // object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPin_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPin_valid_date(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPin_start_datetime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPin_end_datetime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPin_status(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPay_type(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTour_id(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Wifi entity, long rowId) {
        // Copies the generated row id into the entity so later update or delete calls address that
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Wifi entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update calls on Wifi entities.
        return true;
    }
    
    /** Internal query to resolve the "wifiList" to-many relationship of Tours. */
    public List<Wifi> _queryTours_WifiList(long tour_id) {
        // Only building the shared query is locked, so two first callers cannot both build it.
        synchronized (this) {
            if (wifiListQuery == null) {
                QueryBuilder<Wifi> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 as a placeholder; setParameter replaces it on each
                // call, e.g. tour_id 5 gives WHERE TOUR_ID = 5.
                queryBuilder.where(Properties.Tour_id.eq(null));
                wifiListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own Query copy, so setParameter in one thread does not change the
        // value another thread is using.
        Query<Wifi> query = wifiListQuery.forCurrentThread();
        query.setParameter(0, tour_id);
        return query.list();
    }

    /**
     * Cached SQL prefix for deep queries, built on first use.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Produces SELECT with all WIFI columns aliased T, then all TOURS columns aliased T0,
            // ending in a space so a WHERE clause can be appended directly.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getToursDao().getAllColumns());
            builder.append(" FROM WIFI T");
            // A LEFT JOIN keeps Wifi rows that have no matching tour; their T0 columns come back
            // NULL.
            builder.append(" LEFT JOIN TOURS T0 ON T.\"TOUR_ID\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Wifi loadCurrentDeep(Cursor cursor, boolean lock) {
        // Wifi columns come first from index 0; the Tours columns start right after them, so with
        // 10 Wifi columns the tour is read from offset 10.
        Wifi entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        Tours tours = loadCurrentOther(daoSession.getToursDao(), cursor, offset);
        // When the join found no tour, the relation is left for Wifi.getTours to resolve lazily.
        if (tours != null) {
            // setTours also sets the cached key, so a later getTours does not query again.
            entity.setTours(tours);
        }

        return entity;    
    }

    public Wifi loadDeep(Long key) {
        // The WHERE below has a single placeholder, so only a single-column key fits.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument to fill the placeholder that appendColumnsEqValue
        // writes.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null; more than one row for one primary key is treated as an error
            // instead of choosing one.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Locks the identity scope for this single row; the list loader instead locks once
            // around all rows and passes false.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Wifi objects. */
    public List<Wifi> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // An empty cursor gives an empty list, since moveToFirst fails and the loop never runs.
        List<Wifi> list = new ArrayList<Wifi>(count);
        
        if (cursor.moveToFirst()) {
            // One lock is taken for the whole batch and reserveRoom is given the row count up
            // front; finally unlocks even if reading a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<Wifi> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The cursor is closed even if reading throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Wifi> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the prefix's trailing space, so it must start
        // with its own keyword, e.g. queryDeep("WHERE T.\"PIN_STATUS\"=?", "A"); the arguments
        // fill the ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
