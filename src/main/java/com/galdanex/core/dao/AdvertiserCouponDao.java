/*
 * Maps AdvertiserCoupon entities to the ADVERTISER_COUPON table for greenDAO's AbstractDao. Each
 * coupon row, with its title, start and end dates and coupon and barcode image names and sizes,
 * belongs to one advertiser through the required ADVERTISER_ID column. bindValues writes an entity
 * into a prepared statement, readKey and readEntity read one back from a cursor offset, and
 * updateKeyAfterInsert stores the generated row id. attachEntity gives every entity this DAO
 * handles the DaoSession passed to the constructor. _queryAdvertiser_AdvertiserCouponList lazily
 * builds one parameterized query and reuses it to list an advertiser's coupons. Properties
 * ordinals, column order, bind indexes and cursor offsets must stay in step.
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
 * DAO for table "ADVERTISER_COUPON".
*/
public class AdvertiserCouponDao extends AbstractDao<AdvertiserCoupon, Long> {

    /**
     * Must match the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "ADVERTISER_COUPON";

    /**
     * Properties of entity AdvertiserCoupon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinal n is bind index n+1 in bindValues and cursor column offset+n in the
         * read methods. Id maps to the "_id" primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Coupon_id = new Property(2, String.class, "coupon_id", false, "COUPON_ID");
        public final static Property Coupon_type = new Property(3, String.class, "coupon_type", false, "COUPON_TYPE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        /**
         * Start_date and End_date are plain TEXT columns; this class neither parses nor checks
         * them.
         */
        public final static Property Start_date = new Property(5, String.class, "start_date", false, "START_DATE");
        public final static Property End_date = new Property(6, String.class, "end_date", false, "END_DATE");
        public final static Property Coupon_image_name = new Property(7, String.class, "coupon_image_name", false, "COUPON_IMAGE_NAME");
        public final static Property Coupon_image_size = new Property(8, String.class, "coupon_image_size", false, "COUPON_IMAGE_SIZE");
        public final static Property Barcode_image_name = new Property(9, String.class, "barcode_image_name", false, "BARCODE_IMAGE_NAME");
        public final static Property Barcode_image_size = new Property(10, String.class, "barcode_image_size", false, "BARCODE_IMAGE_SIZE");
        /**
         * Ordering is a nullable Integer, bound with bindLong and read with getInt.
         */
        public final static Property Ordering = new Property(11, Integer.class, "ordering", false, "ORDERING");
        /**
         * Advertiser_id is a primitive long, matching the NOT NULL column, so no null check is
         * made for it anywhere below.
         */
        public final static Property Advertiser_id = new Property(12, long.class, "advertiser_id", false, "ADVERTISER_ID");
    };

    /**
     * Null when the single-argument constructor is used, in which case attachEntity passes null to
     * every entity.
     */
    private DaoSession daoSession;

    /**
     * Cached query, built on the first call to _queryAdvertiser_AdvertiserCouponList and then
     * reused.
     */
    private Query<AdvertiserCoupon> advertiser_AdvertiserCouponListQuery;

    /**
     * Builds the DAO without a session; entities it attaches get a null session.
     */
    public AdvertiserCouponDao(DaoConfig config) {
        super(config);
    }
    
    public AdvertiserCouponDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept so attachEntity can pass the session on to each entity.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept instead of the statement failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADVERTISER_COUPON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"COUPON_ID\" TEXT," + // 2: coupon_id
                "\"COUPON_TYPE\" TEXT," + // 3: coupon_type
                "\"TITLE\" TEXT," + // 4: title
                "\"START_DATE\" TEXT," + // 5: start_date
                "\"END_DATE\" TEXT," + // 6: end_date
                "\"COUPON_IMAGE_NAME\" TEXT," + // 7: coupon_image_name
                "\"COUPON_IMAGE_SIZE\" TEXT," + // 8: coupon_image_size
                "\"BARCODE_IMAGE_NAME\" TEXT," + // 9: barcode_image_name
                "\"BARCODE_IMAGE_SIZE\" TEXT," + // 10: barcode_image_size
                "\"ORDERING\" INTEGER," + // 11: ordering
                "\"ADVERTISER_ID\" INTEGER NOT NULL );"); // 12: advertiser_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERTISER_COUPON\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AdvertiserCoupon entity) {
        // The statement is reused across entities. After clearing, every null field skipped below
        // is bound as SQL NULL instead of keeping the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so AUTOINCREMENT picks the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        // The coupon id is stored as TEXT in its own column, separate from the numeric "_id" key.
        String coupon_id = entity.getCoupon_id();
        if (coupon_id != null) {
            stmt.bindString(3, coupon_id);
        }
 
        String coupon_type = entity.getCoupon_type();
        if (coupon_type != null) {
            stmt.bindString(4, coupon_type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(6, start_date);
        }
 
        String end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindString(7, end_date);
        }
 
        String coupon_image_name = entity.getCoupon_image_name();
        if (coupon_image_name != null) {
            stmt.bindString(8, coupon_image_name);
        }
 
        String coupon_image_size = entity.getCoupon_image_size();
        if (coupon_image_size != null) {
            stmt.bindString(9, coupon_image_size);
        }
 
        // Barcode name and size are bound at 10 and 11, one past their ordinals 9 and 10, like
        // every other field.
        String barcode_image_name = entity.getBarcode_image_name();
        if (barcode_image_name != null) {
            stmt.bindString(10, barcode_image_name);
        }
 
        String barcode_image_size = entity.getBarcode_image_size();
        if (barcode_image_size != null) {
            stmt.bindString(11, barcode_image_size);
        }
 
        Integer ordering = entity.getOrdering();
        // Widened from Integer to long for bindLong; a null ordering stays NULL.
        if (ordering != null) {
            stmt.bindLong(12, ordering);
        }
        // Always bound, since the getter returns a primitive and the column is NOT NULL.
        stmt.bindLong(13, entity.getAdvertiser_id());
    }

    @Override
    protected void attachEntity(AdvertiserCoupon entity) {
        // The base class step runs first, then the entity gets this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdvertiserCoupon readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull because getLong and getInt would return 0 for
        // NULL. The NOT NULL advertiser_id is read directly.
        AdvertiserCoupon entity = new AdvertiserCoupon( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coupon_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coupon_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // start_date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // end_date
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // coupon_image_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // coupon_image_size
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // barcode_image_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // barcode_image_size
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // ordering
            cursor.getLong(offset + 12) // advertiser_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdvertiserCoupon entity, int offset) {
        // Fills an existing object in place, following the same column order as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoupon_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoupon_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStart_date(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEnd_date(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCoupon_image_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCoupon_image_size(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBarcode_image_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBarcode_image_size(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOrdering(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // Read without isNull since the column is NOT NULL and the setter takes a primitive.
        entity.setAdvertiser_id(cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AdvertiserCoupon entity, long rowId) {
        // Copies the row id SQLite generated into the entity so later updates and deletes by key
        // reach the right row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdvertiserCoupon entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets AbstractDao write the generated key back into the entity after an insert.
        return true;
    }
    
    /** Internal query to resolve the "advertiserCouponList" to-many relationship of Advertiser. */
    public List<AdvertiserCoupon> _queryAdvertiser_AdvertiserCouponList(long advertiser_id) {
        // Synchronized so concurrent first calls build the cached query only once.
        synchronized (this) {
            if (advertiser_AdvertiserCouponListQuery == null) {
                QueryBuilder<AdvertiserCoupon> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real advertiser id is set on every call.
                queryBuilder.where(Properties.Advertiser_id.eq(null));
                advertiser_AdvertiserCouponListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy of the query, so setting the parameter
        // here does not affect another thread's call.
        Query<AdvertiserCoupon> query = advertiser_AdvertiserCouponListQuery.forCurrentThread();
        query.setParameter(0, advertiser_id);
        // Example: advertiser_id 3 lists every coupon row whose ADVERTISER_ID is 3. No ORDER BY is
        // set, so the rows are not sorted by ordering.
        return query.list();
    }

}
