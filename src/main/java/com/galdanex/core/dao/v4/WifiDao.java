/*
 * Maps Wifi entities to the SQLite table WIFI for greenDAO. Column order is fixed by the
 * Properties ordinals 0–9, and createTable, bindValues (index = ordinal + 1) and readEntity
 * (offset + ordinal) must keep that same order, so changing one means changing all. attachEntity
 * hands each loaded Wifi the session that its lazy relations need. _queryTours_WifiList serves the
 * Tours-to-Wifi list. The deep methods join TOURS into the same SELECT so each Wifi arrives with
 * its Tours already set.
 */
package com.galdanex.core.dao.v4;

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
         * Ordinal 0, and the only primary-key property, is the "_id" column; readKey and getKey
         * rely on it.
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
         * Declared with primitive long.class to match the NOT NULL column and the entity's long
         * field.
         */
        public final static Property Tour_id = new Property(9, long.class, "tour_id", false, "TOUR_ID");
    };

    /**
     * Set only by the two-argument constructor; attachEntity, getSelectDeep and loadCurrentDeep
     * dereference it.
     */
    private DaoSession daoSession;

    /**
     * Built once and reused; each call gets its own thread-local copy.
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
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing comments give each column's ordinal, which must match Properties and the
        // bind and cursor indices.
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
        // The statement is reused across rows, and null fields below are skipped, so clearing
        // makes them bind as SQL NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id binds NULL, letting AUTOINCREMENT assign the key on insert.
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
        // Bound unconditionally because the value is a primitive and the column is NOT NULL.
        stmt.bindLong(10, entity.getTour_id());
    }

    @Override
    protected void attachEntity(Wifi entity) {
        super.attachEntity(entity);
        // Without this, entities loaded through this DAO could not resolve getTours or
        // getWifiDetailsList.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null rather than 0, so a missing key is not taken for id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Wifi readEntity(Cursor cursor, int offset) {
        // offset lets this read a Wifi from any column position, e.g. from a joined row whose Wifi
        // columns do not start at 0.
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
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPin_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPin_valid_date(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPin_start_datetime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPin_end_datetime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPin_status(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPay_type(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // No isNull check, since TOUR_ID is NOT NULL; a NULL would read as 0.
        entity.setTour_id(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Wifi entity, long rowId) {
        // In SQLite an INTEGER PRIMARY KEY column holds the row id, so rowId is the new _id.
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
        return true;
    }
    
    /** Internal query to resolve the "wifiList" to-many relationship of Tours. */
    public List<Wifi> _queryTours_WifiList(long tour_id) {
        synchronized (this) {
            if (wifiListQuery == null) {
                QueryBuilder<Wifi> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real tour_id is set per call below.
                queryBuilder.where(Properties.Tour_id.eq(null));
                wifiListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setParameter on one thread cannot
        // change another thread's parameters.
        Query<Wifi> query = wifiListQuery.forCurrentThread();
        query.setParameter(0, tour_id);
        return query.list();
    }

    private String selectDeep;

    /**
     * Built once and cached; the Wifi columns are aliased T and the Tours columns T0.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getToursDao().getAllColumns());
            builder.append(" FROM WIFI T");
            // A LEFT JOIN keeps Wifi rows whose TOUR_ID matches no tour; their T0 columns come
            // back NULL.
            builder.append(" LEFT JOIN TOURS T0 ON T.\"TOUR_ID\"=T0.\"_id\"");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Wifi loadCurrentDeep(Cursor cursor, boolean lock) {
        Wifi entity = loadCurrent(cursor, 0, lock);
        // The Tours columns start right after the Wifi columns; with 10 Wifi columns the Tours
        // part begins at cursor index 10.
        int offset = getAllColumns().length;

        Tours tours = loadCurrentOther(daoSession.getToursDao(), cursor, offset);
         // When the join found no tour, no Tours is set, and getTours will later try a normal lazy
         // load.
         if(tours != null) {
            entity.setTours(tours);
        }

        return entity;    
    }

    /** Loads one entity together with its related Tours, or null if the key is null or not found. */
    public Wifi loadDeep(Long key) {
        // This deep load binds exactly one key value, so it needs a single-column primary key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The key is bound as a string argument to the "?" built by appendColumnsEqValue rather
        // than concatenated into the SQL.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // More than one joined row for a single key throws, reporting the row count.
            if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Runs on every path, including the early null return and the exception.
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new Wifi objects. */
    public List<Wifi> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<Wifi> list = new ArrayList<Wifi>(count);
        
        // An empty cursor skips the loop and the locking and returns an empty list.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and pre-sized to count, so
            // each row below loads with lock=false.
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
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Wifi> queryDeep(String where, String... selectionArg) {
        // where is appended straight after the join, so it must begin with a clause such as
        // "WHERE" and use the aliases T and T0; the cursor is closed by the callee.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
