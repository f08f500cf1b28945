/*
 * Maps Wifi objects to the WIFI SQLite table through greenDAO's AbstractDao: createTable and
 * dropTable manage the schema, bindValues writes an entity into a prepared statement and
 * readEntity builds one from a cursor, all in the column order that Properties lists from id at 0
 * to tour_id at 9. Entities read through this DAO get the session, so their relation getters work.
 * _queryTours_WifiList serves the wifi list of a Tours object from one cached query, and the deep
 * methods join each WIFI row to its TOURS row in one SELECT so the owning Tours is set without a
 * second load.
 */
package com.galdanex.core.dao.v6;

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

public class WifiDao extends AbstractDao<Wifi, Long> {

    public static final String TABLENAME = "WIFI";


    /**
     * Handed to each attached entity and used to reach ToursDao for deep loads; it stays null when
     * the one-argument constructor is used, so entities attached then remain detached.
     */
    private DaoSession daoSession;


    /**
     * Built on the first deep query and reused by all later ones.
     */
    private String selectDeepSql;

    /**
     * Properties of entity Wifi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must match the column position in createTable and the cursor offset in
         * readEntity; the bind slot in bindValues is the ordinal plus one.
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
        public final static Property Tour_id = new Property(9, long.class, "tour_id", false, "TOUR_ID");
    }

    /**
     * Built once on first use and then shared; each call works on a copy for its own thread.
     */
    private Query<Wifi> tourWifiQuery;

    public WifiDao(DaoConfig config) {
        super(config);
    }
    
    public WifiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite assign a key to rows inserted without an id.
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
        // Clearing first makes every null field skipped below bind as SQL NULL instead of keeping
        // the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, slot 1 stays unbound, so the insert gets a new key that
        // updateKeyAfterInsert then writes back.
        if (id != null) {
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
        // Always bound, matching the NOT NULL column; a tour id that was never set goes in as 0.
        stmt.bindLong(10, entity.getTour_id());
    }

    @Override
    protected void attachEntity(Wifi entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session, which its relation getters and its delete, update
        // and refresh need.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the same readers work when the WIFI columns do
        // not start at column 0, as in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Wifi readEntity(Cursor cursor, int offset) {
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
        // Overwrites every field of an existing object in place instead of creating a new one, as
        // a refresh needs.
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
        // Copies the SQLite row id into the entity so it is keyed after an insert made with a null
        // id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Wifi entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update and refresh on these entities.
        return true;
    }
    
    /** Internal query to resolve the "wifiList" to-many relationship of Tours. */
    public List<Wifi> _queryTours_WifiList(long tour_id) {
        synchronized (this) {
            if (tourWifiQuery == null) {
                QueryBuilder<Wifi> queryBuilder = queryBuilder();
                // The eq(null) only reserves parameter slot 0; the real tour id is set for each
                // call below.
                queryBuilder.where(Properties.Tour_id.eq(null));
                tourWifiQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query owned by the calling thread, so setting its parameter
        // here does not change the query another thread is running.
        Query<Wifi> query = tourWifiQuery.forCurrentThread();
        query.setParameter(0, tour_id);
        return query.list();
    }


    protected String getSelectDeep() {
        if (selectDeepSql == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // All WIFI columns come first under alias T, then all TOURS columns under T0;
            // loadCurrentDeep depends on this order to find where the tour columns begin.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getToursDao().getAllColumns());
            builder.append(" FROM WIFI T");
            // A LEFT JOIN keeps a WIFI row even when no TOURS row matches, with all T0 columns
            // null.
            builder.append(" LEFT JOIN TOURS T0 ON T.\"TOUR_ID\"=T0.\"_id\"");
            // The trailing space lets callers append WHERE or another clause directly.
            builder.append(' ');
            selectDeepSql = builder.toString();
        }
        return selectDeepSql;
    }
    
    protected Wifi loadCurrentDeep(Cursor cursor, boolean lock) {
        Wifi entity = loadCurrent(cursor, 0, lock);
        // Tours columns start right after the WIFI columns, so with 10 WIFI columns the tour is
        // read from offset 10.
        int offset = getAllColumns().length;
 
        Tours tour_id = loadCurrentOther(daoSession.getToursDao(), cursor, offset);
         // Null when the join found no tour; the relation is then left unset and getTours loads it
         // on demand.
         if(tour_id != null) {
            entity.setTours(tour_id);
        }

        return entity;    
    }
     
    public Wifi loadDeep(Long key) {
        // Deep loading by key needs a single-column primary key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as text for the placeholder that appendColumnsEqValue wrote for the
        // _id column.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No row yields null; more than one row throws with the row count.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because no outer lock on the identity scope is held here, unlike
            // the batch loop below.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    
    /** Reads all available rows from the given cursor and returns a list of new Wifi objects. */ 
    public List<Wifi> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // Sized to the row count; an empty cursor returns this empty list.
        List<Wifi> list = new ArrayList<Wifi>(count);
        
        if (cursor.moveToFirst()) {
            // Locks the identity scope once for the whole batch and sizes it for count entries, so
            // each row below is loaded with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps the scope usable even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<Wifi> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Wifi> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the deep SELECT, so it must begin with a clause
        // such as WHERE; its ? placeholders take selectionArg in order, and the cursor is closed
        // after reading.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 

}
