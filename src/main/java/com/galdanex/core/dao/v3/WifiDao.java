/*
 * Maps Wifi entities to the WIFI table for greenDAO: it creates and drops the table, binds entity
 * fields into insert and update statements, reads rows back from cursors and attaches the session
 * to loaded entities. Column positions are fixed by the Properties ordinals, which createTable,
 * bindValues and readEntity all follow. Besides plain loads it offers a deep path through
 * getSelectDeep, loadCurrentDeep and the loadDeep methods, which left-joins TOURS so each Wifi
 * comes back with its Tours already set. It also serves the query Tours uses to list a tour's Wifi
 * rows.
 */
package com.galdanex.core.dao.v3;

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
         * Each ordinal is the column's position: bindValues binds it at ordinal+1 and readEntity
         * reads it at offset+ordinal. Reordering one property means changing all three places and
         * createTable as well.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pin = new Property(1, String.class, "pin", false, "PIN");
        public final static Property Pin_type = new Property(2, String.class, "pin_type", false, "PIN_TYPE");
        public final static Property Pin_valid_date = new Property(3, String.class, "pin_valid_date", false, "PIN_VALID_DATE");
        public final static Property Pin_start_datetime = new Property(4, String.class, "pin_start_datetime", false, "PIN_START_DATETIME");
        public final static Property Pin_end_datetime = new Property(5, String.class, "pin_end_datetime", false, "PIN_END_DATETIME");
        public final static Property Pin_status = new Property(6, String.class, "pin_status", false, "PIN_STATUS");
        public final static Property Pay_type = new Property(7, String.class, "pay_type", false, "PAY_TYPE");
        public final static Property Tour_id = new Property(8, long.class, "tour_id", false, "TOUR_ID");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity, getSelectDeep and
     * loadCurrentDeep all read it.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use and then shared; each thread gets its own copy through
     * forCurrentThread.
     */
    private Query<Wifi> tourWifiListQuery;
    private String selectDeep;

    public WifiDao(DaoConfig config) {
        super(config);
    }
    
    public WifiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing if the table already exists, so it can
        // run on every open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WIFI\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PIN\" TEXT," + // 1: pin
                "\"PIN_TYPE\" TEXT," + // 2: pin_type
                "\"PIN_VALID_DATE\" TEXT," + // 3: pin_valid_date
                "\"PIN_START_DATETIME\" TEXT," + // 4: pin_start_datetime
                "\"PIN_END_DATETIME\" TEXT," + // 5: pin_end_datetime
                "\"PIN_STATUS\" TEXT," + // 6: pin_status
                "\"PAY_TYPE\" TEXT," + // 7: pay_type
                "\"TOUR_ID\" INTEGER NOT NULL );"); // 8: tour_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIFI\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Wifi entity) {
        // The statement is reused, and a null field is simply left unbound. Without the clear,
        // that column would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite's AUTOINCREMENT assigns the next row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pin = entity.getPin();
        if (pin != null) {
            stmt.bindString(2, pin);
        }
 
        String pin_type = entity.getPin_type();
        if (pin_type != null) {
            stmt.bindString(3, pin_type);
        }
 
        String pin_valid_date = entity.getPin_valid_date();
        if (pin_valid_date != null) {
            stmt.bindString(4, pin_valid_date);
        }
 
        String pin_start_datetime = entity.getPin_start_datetime();
        if (pin_start_datetime != null) {
            stmt.bindString(5, pin_start_datetime);
        }
 
        String pin_end_datetime = entity.getPin_end_datetime();
        if (pin_end_datetime != null) {
            stmt.bindString(6, pin_end_datetime);
        }
 
        String pin_status = entity.getPin_status();
        if (pin_status != null) {
            stmt.bindString(7, pin_status);
        }
 
        String pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindString(8, pay_type);
        }
        // tourId is a primitive and is always bound, so every row gets a TOUR_ID.
        stmt.bindLong(9, entity.getTour_id());
    }

    @Override
    protected void attachEntity(Wifi entity) {
        super.attachEntity(entity);
        // Gives the entity its session so its relation getters and delete, update and refresh
        // work.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Wifi readEntity(Cursor cursor, int offset) {
        // offset lets the same code read WIFI columns that start partway through a joined row.
        Wifi entity = new Wifi( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pin
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pin_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pin_valid_date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pin_start_datetime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pin_end_datetime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pin_status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pay_type
            cursor.getLong(offset + 8) // tour_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Wifi entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPin(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPin_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPin_valid_date(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPin_start_datetime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPin_end_datetime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPin_status(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPay_type(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // TOUR_ID is read without a null check because the column is NOT NULL.
        entity.setTour_id(cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Wifi entity, long rowId) {
        // Copies the new row id into the entity so it can be found and updated later.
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
            if (tourWifiListQuery == null) {
                QueryBuilder<Wifi> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real tour id is set on each call
                // below.
                queryBuilder.where(Properties.Tour_id.eq(null));
                tourWifiListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's copy, so setParameter does not disturb the same
        // query running on another thread.
        Query<Wifi> query = tourWifiListQuery.forCurrentThread();
        query.setParameter(0, tour_id);
        return query.list();
    }

    /** Builds and caches the SELECT that joins each Wifi row with its Tours row. */
    protected String getSelectDeep() {
        // Cached after the first call. Building it needs daoSession to fetch the TOURS columns.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // WIFI columns come first under alias T and the TOURS columns follow under T0;
            // loadCurrentDeep relies on this order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getToursDao().getAllColumns());
            builder.append(" FROM WIFI T");
            // The LEFT JOIN keeps a Wifi row whose TOUR_ID matches no tour, with all its TOURS
            // columns NULL.
            builder.append(" LEFT JOIN TOURS T0 ON T.\"TOUR_ID\"=T0.\"_id\"");
            // The trailing space lets callers append WHERE or other clauses directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Wifi loadCurrentDeep(Cursor cursor, boolean lock) {
        Wifi entity = loadCurrent(cursor, 0, lock);
        // The TOURS columns start right after the nine WIFI columns, so offset is 9 here.
        int offset = getAllColumns().length;

        // loadCurrentOther gives null when the joined tour is absent. setTours is then skipped, so
        // tours stays unresolved instead of failing its not-null check.
        Tours tours = loadCurrentOther(daoSession.getToursDao(), cursor, offset);
         if(tours != null) {
            entity.setTours(tours);
        }

        return entity;    
    }

    public Wifi loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load does not run inside a batch that already holds
            // the identity scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Wifi objects. */
    public List<Wifi> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<Wifi> list = new ArrayList<Wifi>(count);
        
        // An empty cursor skips locking and returns an empty list.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch, with room reserved for count
            // entries. Each row then loads with lock false, and the finally block unlocks even if
            // a row throws.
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
        // where is appended verbatim after the join, so it should begin with WHERE and can use the
        // aliases T and T0, for example "WHERE T.PIN_STATUS=?" with one argument. The cursor is
        // closed after the rows are read.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
