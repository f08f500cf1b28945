/*
 * Maps WifiLogs objects to rows of the WIFI_LOGS SQLite table and back, on top of greenDAO's
 * AbstractDao. The Properties ordinals, the CREATE TABLE column order, the 1-based bind indices in
 * bindValues and the cursor offsets in both readEntity methods all describe the same nine columns
 * in the same order. A column that is added or moved must therefore change in all four places.
 * Inserts write the new row id back into the entity, and entities attached through this DAO
 * receive its DaoSession. _queryTours_WifiLogsList returns the rows for one TOUR_ID, using a query
 * it builds once and then reuses.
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
 * DAO for table "WIFI_LOGS".
*/
public class WifiLogsDao extends AbstractDao<WifiLogs, Long> {

    public static final String TABLENAME = "WIFI_LOGS";

    /**
     * Properties of entity WifiLogs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the "_id" column; each ordinal equals the
         * column's position in a row read from offset 0, and bindValues uses the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Datetime = new Property(2, Long.class, "datetime", false, "DATETIME");
        public final static Property Level = new Property(3, String.class, "level", false, "LEVEL");
        public final static Property Tag = new Property(4, String.class, "tag", false, "TAG");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Message = new Property(6, String.class, "message", false, "MESSAGE");
        public final static Property Security = new Property(7, String.class, "security", false, "SECURITY");
        /**
         * Unlike the other columns, it is typed as primitive long to match TOUR_ID INTEGER NOT
         * NULL, so it is always bound and never read back as null.
         */
        public final static Property Tour_id = new Property(8, long.class, "tour_id", false, "TOUR_ID");
    };

    /**
     * Only the two-argument constructor sets this; with the one-argument constructor it stays
     * null, and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to _queryTours_WifiLogsList and reused after that; the build is
     * guarded by synchronizing on this DAO.
     */
    private Query<WifiLogs> tours_WifiLogsListQuery;

    public WifiLogsDao(DaoConfig config) {
        super(config);
    }
    
    public WifiLogsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call leaves an existing table alone; with false, SQLite
        // rejects creating a table that already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WIFI_LOGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"DATETIME\" INTEGER," + // 2: datetime
                "\"LEVEL\" TEXT," + // 3: level
                "\"TAG\" TEXT," + // 4: tag
                "\"TYPE\" TEXT," + // 5: type
                "\"MESSAGE\" TEXT," + // 6: message
                "\"SECURITY\" TEXT," + // 7: security
                "\"TOUR_ID\" INTEGER NOT NULL );"); // 8: tour_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIFI_LOGS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WifiLogs entity) {
        // The statement is reused between entities, and null fields are skipped rather than bound,
        // so without this clear a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite assigns the next AUTOINCREMENT key on
        // insert.
        Long id = entity.getId();
        if (id != null) {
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
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(4, level);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(5, tag);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(7, message);
        }
 
        String security = entity.getSecurity();
        if (security != null) {
            stmt.bindString(8, security);
        }
        // Bound unconditionally at index 9, the last of the nine parameters, because the column is
        // NOT NULL and the getter returns a primitive.
        stmt.bindLong(9, entity.getTour_id());
    }

    @Override
    protected void attachEntity(WifiLogs entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, the entity is given the session stored in
        // daoSession.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WifiLogs readEntity(Cursor cursor, int offset) {
        // Columns are read starting at offset, so the same code works when this entity's columns
        // follow others in a row; with offset 3, id comes from column 3 and tour_id from column
        // 11. Each nullable column is checked with isNull first, because getLong on a NULL column
        // does not return null.
        WifiLogs entity = new WifiLogs( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // datetime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // level
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // message
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // security
            cursor.getLong(offset + 8) // tour_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WifiLogs entity, int offset) {
        // Uses the same column layout as the constructor form above, but overwrites the fields of
        // an existing object instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDatetime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLevel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMessage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSecurity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTour_id(cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WifiLogs entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, the row id returned by the insert is the
        // new key; an insert returning 42 sets id to 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WifiLogs entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, declaring that entities of this type may be changed in place, which
        // updateKeyAfterInsert and the in-place readEntity both do.
        return true;
    }
    
    /** Internal query to resolve the "wifiLogsList" to-many relationship of Tours. */
    public List<WifiLogs> _queryTours_WifiLogsList(long tour_id) {
        // The synchronized block ensures that concurrent first callers build the query only once.
        synchronized (this) {
            if (tours_WifiLogsListQuery == null) {
                QueryBuilder<WifiLogs> queryBuilder = queryBuilder();
                // Filters on TOUR_ID equality; the value to compare against is set as parameter 0
                // on each call below.
                queryBuilder.where(Properties.Tour_id.eq(null));
                tours_WifiLogsListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy of the query, so setting the parameter
        // here does not disturb a call running on another thread.
        Query<WifiLogs> query = tours_WifiLogsListQuery.forCurrentThread();
        query.setParameter(0, tour_id);
        // Returns every WIFI_LOGS row whose TOUR_ID equals tour_id, as entities, or an empty list
        // when no row matches.
        return query.list();
    }

}
