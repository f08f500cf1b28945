/*
 * Maps WifiDetails objects to rows of the WIFI_DETAILS SQLite table through greenDAO's
 * AbstractDao, with a Long key in the _id column. bindValues writes an entity into an insert or
 * update statement, and readEntity rebuilds one from a cursor; both rely on the fixed column order
 * declared in Properties and createTable. Two cached queries list the rows that point at one Wifi
 * id or one Tours id. The deep-load methods join WIFI and TOURS in one SELECT, so each result
 * arrives with its Wifi and Tours attached, and they need the DaoSession passed to the
 * two-argument constructor.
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

public class WifiDetailsDao extends AbstractDao<WifiDetails, Long> {

    public static final String TABLENAME = "WIFI_DETAILS";

    /**
     * Properties of entity WifiDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position; it must match the order in
         * createTable, the bind indexes in bindValues (position plus one) and the cursor offsets
         * in readEntity, so all four change together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Company = new Property(2, String.class, "company", false, "COMPANY");
        public final static Property Ssid = new Property(3, String.class, "ssid", false, "SSID");
        public final static Property Security = new Property(4, String.class, "security", false, "SECURITY");
        /**
         * Wifi_id and Tour_id are primitive long because their columns are NOT NULL, which is why
         * readEntity reads them without an isNull check.
         */
        public final static Property Wifi_id = new Property(5, long.class, "wifi_id", false, "WIFI_ID");
        public final static Property Tour_id = new Property(6, long.class, "tour_id", false, "TOUR_ID");
    }

    /**
     * Set only by the two-argument constructor; attachEntity hands it to each entity, and
     * getSelectDeep and loadCurrentDeep read the other DAOs from it.
     */
    private DaoSession daoSession;

    private Query<WifiDetails> wifiQuery;
    private Query<WifiDetails> toursQuery;
    private String selectDeepSql;

    public WifiDetailsDao(DaoConfig config) {
        super(config);
    }

    public WifiDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WIFI_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"COMPANY\" TEXT," + // 2: company
                "\"SSID\" TEXT," + // 3: ssid
                "\"SECURITY\" TEXT," + // 4: security
                "\"WIFI_ID\" INTEGER NOT NULL ," + // 5: wifi_id
                "\"TOUR_ID\" INTEGER NOT NULL );"); // 6: tour_id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIFI_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WifiDetails entity) {
        // The statement is reused across entities, so clearing first makes any skipped null field
        // bind as SQL NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based; a null id is left unbound so SQLite assigns one through
            // AUTOINCREMENT.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(3, company);
        }
 
        String ssid = entity.getSsid();
        if (ssid != null) {
            stmt.bindString(4, ssid);
        }
 
        String security = entity.getSecurity();
        if (security != null) {
            stmt.bindString(5, security);
        }
        stmt.bindLong(6, entity.getWifi_id());
        stmt.bindLong(7, entity.getTour_id());
    }

    @Override
    protected void attachEntity(WifiDetails entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: 0 for a plain query, larger
        // when they follow other columns in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WifiDetails readEntity(Cursor cursor, int offset) {
        // Columns 0 to 4 may hold NULL and become null here; columns 5 and 6 are read directly
        // because the schema forbids NULL in them.
        WifiDetails entity = new WifiDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // company
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ssid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // security
            cursor.getLong(offset + 5), // wifi_id
            cursor.getLong(offset + 6) // tour_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WifiDetails entity, int offset) {
        // Refills an existing object with the same column mapping as the constructor form above,
        // so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompany(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSsid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSecurity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWifi_id(cursor.getLong(offset + 5));
        entity.setTour_id(cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WifiDetails entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the rowid returned
        // by the insert is the new key and is copied into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WifiDetails entity) {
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
    
    /** Internal query to resolve the "wifiDetailsList" to-many relationship of Wifi. */
    public List<WifiDetails> _queryWifi_WifiDetailsList(long wifi_id) {
        // Only building the shared Query is locked, so two threads arriving together still produce
        // one instance.
        synchronized (this) {
            if (wifiQuery == null) {
                QueryBuilder<WifiDetails> queryBuilder = queryBuilder();
                // eq(null) reserves parameter slot 0, which setParameter fills with the real id
                // below.
                queryBuilder.where(Properties.Wifi_id.eq(null));
                wifiQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy tied to the calling thread, so setting the parameter here
        // does not clash with other threads using the same query.
        Query<WifiDetails> query = wifiQuery.forCurrentThread();
        query.setParameter(0, wifi_id);
        return query.list();
    }

    /** Internal query to resolve the "wifiDetailsList" to-many relationship of Tours. */
    public List<WifiDetails> _queryTours_WifiDetailsList(long tour_id) {
        synchronized (this) {
            if (toursQuery == null) {
                QueryBuilder<WifiDetails> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Tour_id.eq(null));
                toursQuery = queryBuilder.build();
            }
        }
        Query<WifiDetails> query = toursQuery.forCurrentThread();
        query.setParameter(0, tour_id);
        return query.list();
    }

    /**
     * Selects all WIFI_DETAILS columns as T, then all WIFI columns as T0, then all TOURS columns
     * as T1, with left joins so a row with no matching Wifi or Tours is still returned;
     * loadCurrentDeep reads the cursor in exactly this order.
     */
    protected String getSelectDeep() {
        if (selectDeepSql == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getWifiDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getToursDao().getAllColumns());
            builder.append(" FROM WIFI_DETAILS T");
            builder.append(" LEFT JOIN WIFI T0 ON T.\"WIFI_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN TOURS T1 ON T.\"TOUR_ID\"=T1.\"_id\"");
            builder.append(' ');
            selectDeepSql = builder.toString();
        }
        return selectDeepSql;
    }
    
    protected WifiDetails loadCurrentDeep(Cursor cursor, boolean lock) {
        WifiDetails entity = loadCurrent(cursor, 0, lock);
        // Example: WifiDetails has 7 columns, so the Wifi columns start at index 7, and if Wifi
        // has n columns the Tours columns start at 7 + n.
        int offset = getAllColumns().length;

        Wifi wifi = loadCurrentOther(daoSession.getWifiDao(), cursor, offset);
         // The relation is set only when a Wifi was read, so a row whose left join found no match
         // leaves the entity's Wifi unset.
         if(wifi != null) {
            entity.setWifi(wifi);
        }
        offset += daoSession.getWifiDao().getAllColumns().length;

        Tours tours = loadCurrentOther(daoSession.getToursDao(), cursor, offset);
         if(tours != null) {
            entity.setTours(tours);
        }

        return entity;    
    }

    public WifiDetails loadDeep(Long key) {
        // The WHERE built below compares one primary key column with one argument, so the entity
        // must have a single-column key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends a T-qualified key comparison with a ? placeholder; the key is passed as its
        // decimal string through keyArray.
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
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }    
    
    /** Reads all available rows from the given cursor and returns a list of new WifiDetails objects. */
    public List<WifiDetails> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<WifiDetails> list = new ArrayList<WifiDetails>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once around the whole loop, which is why
            // loadCurrentDeep is called with lock false; reserveRoom sizes it for count entries up
            // front.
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
    
    /**
     * Closes the cursor after reading, even when reading throws, so callers of queryDeep never
     * have to close it.
     */
    protected List<WifiDetails> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<WifiDetails> queryDeep(String where, String... selectionArg) {
        // where is appended unchanged after the joined SELECT and its trailing space, so it must
        // begin with a clause keyword such as WHERE and may use the aliases T, T0 and T1;
        // selectionArg values fill its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
