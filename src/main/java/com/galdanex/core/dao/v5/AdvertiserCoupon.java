/*
 * Holds one coupon record owned by an Advertiser through advertiser_id, with coupon and barcode
 * image names and sizes, a validity period and an ordering value. After __setDaoSession attaches a
 * session, getAdvertiser loads the owning Advertiser lazily and caches it together with the key it
 * was loaded for, and delete, update and refresh hand this object to the coupon DAO. Before a
 * session is attached, getAdvertiser and the three active methods throw DaoException.
 */
package com.galdanex.core.dao.v5;

import de.greenrobot.dao.DaoException;

public class AdvertiserCoupon {

    private Long id;
    private String userId;
    /**
     * coupon_id is text and separate from the numeric primary key id.
     */
    private String coupon_id;
    private String coupon_type;
    private String title;
    /**
     * Start and end dates are stored as plain text; this class neither parses them nor checks that
     * the start comes before the end.
     */
    private String start_date;
    private String end_date;
    private String coupon_image_name;
    private String coupon_image_size;
    private String barcode_image_name;
    private String barcode_image_size;
    /**
     * Integer, so ordering may be null, which is distinct from 0.
     */
    private Integer ordering;
    /**
     * Primitive long foreign key, never null and 0 until set.
     */
    private long advertiser_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AdvertiserCouponDao dao;

    private Advertiser advertiser;
    /**
     * The advertiser_id value the cached advertiser belongs to; null means nothing has been
     * loaded.
     */
    private Long advertiserId;

    public AdvertiserCoupon() {
    }

    public AdvertiserCoupon(Long id) {
        this.id = id;
    }

    public AdvertiserCoupon(Long id, String userId, String coupon_id, String coupon_type, String title, String start_date, String end_date, String coupon_image_name, String coupon_image_size, String barcode_image_name, String barcode_image_size, Integer ordering, long advertiser_id) {
        this.id = id;
        this.userId = userId;
        this.coupon_id = coupon_id;
        this.coupon_type = coupon_type;
        this.title = title;
        this.start_date = start_date;
        this.end_date = end_date;
        this.coupon_image_name = coupon_image_name;
        this.coupon_image_size = coupon_image_size;
        this.barcode_image_name = barcode_image_name;
        this.barcode_image_size = barcode_image_size;
        this.ordering = ordering;
        this.advertiser_id = advertiser_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // dao follows the session: a null session clears both and detaches the coupon.
        dao = daoSession != null ? daoSession.getAdvertiserCouponDao() : null;
    }
    
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getCoupon_image_name() {
        return coupon_image_name;
    }

    public void setCoupon_image_name(String coupon_image_name) {
        this.coupon_image_name = coupon_image_name;
    }

    public String getCoupon_image_size() {
        return coupon_image_size;
    }

    public void setCoupon_image_size(String coupon_image_size) {
        this.coupon_image_size = coupon_image_size;
    }

    public String getBarcode_image_name() {
        return barcode_image_name;
    }

    public void setBarcode_image_name(String barcode_image_name) {
        this.barcode_image_name = barcode_image_name;
    }

    public String getBarcode_image_size() {
        return barcode_image_size;
    }

    public void setBarcode_image_size(String barcode_image_size) {
        this.barcode_image_size = barcode_image_size;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public void setOrdering(Integer ordering) {
        this.ordering = ordering;
    }

    public long getAdvertiser_id() {
        return advertiser_id;
    }

    public void setAdvertiser_id(long advertiser_id) {
        this.advertiser_id = advertiser_id;
    }

    /** To-one relationship, resolved on first access. */
    public Advertiser getAdvertiser() {
        long __key = this.advertiser_id;
        // A reload happens on first access and whenever advertiser_id no longer equals the cached
        // key. Example: cached for advertiser 7, then setAdvertiser_id(2); 2 differs from 7, so
        // this call loads advertiser 2.
        if (advertiserId == null || !advertiserId.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AdvertiserDao targetDao = daoSession.getAdvertiserDao();
            // The load runs outside the lock; only the two field writes are synchronized, which
            // keeps advertiser and advertiserId paired.
            Advertiser advertiserNew = targetDao.load(__key);
            synchronized (this) {
                advertiser = advertiserNew;
            	advertiserId = __key;
            }
        }
        return advertiser;
    }

    public void setAdvertiser(Advertiser advertiser) {
        // Rejected because advertiser_id is a primitive and cannot record a missing owner.
        if (advertiser == null) {
            throw new DaoException("To-one property 'advertiser_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.advertiser = advertiser;
            // Sets the foreign key and the cache key from the new advertiser, so the next
            // getAdvertiser returns it without a query.
            advertiser_id = advertiser.getId();
            advertiserId = advertiser_id;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // dao is null until a non-null session is attached.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        dao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        dao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        dao.refresh(this);
    }

}
