/*
 * Holds one coupon row owned by an Advertiser through the required advertiser_id column, with its
 * title, date strings, coupon and barcode image names and sizes, and a display ordering. After
 * __setDaoSession attaches a session, getAdvertiser lazily loads the parent via AdvertiserDao and
 * caches it under the id it was loaded for. delete, update and refresh forward this instance to
 * AdvertiserCouponDao. Without a session those three throw DaoException, as does getAdvertiser
 * whenever its cache does not match advertiser_id.
 */
package com.galdanex.core.dao;

import de.greenrobot.dao.DaoException;

public class AdvertiserCoupon {

    private Long id;
    private String userId;
    private String couponId;
    private String couponType;
    private String title;
    /**
     * Start and end dates are kept as raw strings; nothing here parses them or checks that start
     * precedes end.
     */
    private String startDate;
    private String endDate;
    private String couponImageName;
    private String couponImageSize;
    private String barcodeImageName;
    private String barcodeImageSize;
    private Integer ordering;
    /**
     * Primitive long foreign key that is never null; it is 0 for an instance built with the no-arg
     * or id-only constructor until set.
     */
    private long advertiserId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AdvertiserCouponDao advertiserCouponDao;

    private Advertiser advertiser;
    /**
     * Key the cached advertiser belongs to; it stays null until the first getAdvertiser load or
     * setAdvertiser call.
     */
    private Long advertiserKey;

    public AdvertiserCoupon() {
    }

    public AdvertiserCoupon(Long id) {
        this.id = id;
    }

    /**
     * Arguments fill the fields in declaration order. Swapping two adjacent String parameters
     * compiles without complaint, so call sites must match this order exactly.
     */
    public AdvertiserCoupon(Long id, String userId, String coupon_id, String coupon_type, String title, String start_date, String end_date, String coupon_image_name, String coupon_image_size, String barcode_image_name, String barcode_image_size, Integer ordering, long advertiser_id) {
        this.id = id;
        this.userId = userId;
        this.couponId = coupon_id;
        this.couponType = coupon_type;
        this.title = title;
        this.startDate = start_date;
        this.endDate = end_date;
        this.couponImageName = coupon_image_name;
        this.couponImageSize = coupon_image_size;
        this.barcodeImageName = barcode_image_name;
        this.barcodeImageSize = barcode_image_size;
        this.ordering = ordering;
        this.advertiserId = advertiser_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The coupon DAO is taken from the session once here and reused by delete, update and
        // refresh; passing null detaches the entity again.
        advertiserCouponDao = daoSession != null ? daoSession.getAdvertiserCouponDao() : null;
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
        return couponId;
    }

    public void setCoupon_id(String coupon_id) {
        this.couponId = coupon_id;
    }

    public String getCoupon_type() {
        return couponType;
    }

    public void setCoupon_type(String coupon_type) {
        this.couponType = coupon_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_date() {
        return startDate;
    }

    public void setStart_date(String start_date) {
        this.startDate = start_date;
    }

    public String getEnd_date() {
        return endDate;
    }

    public void setEnd_date(String end_date) {
        this.endDate = end_date;
    }

    public String getCoupon_image_name() {
        return couponImageName;
    }

    public void setCoupon_image_name(String coupon_image_name) {
        this.couponImageName = coupon_image_name;
    }

    public String getCoupon_image_size() {
        return couponImageSize;
    }

    public void setCoupon_image_size(String coupon_image_size) {
        this.couponImageSize = coupon_image_size;
    }

    public String getBarcode_image_name() {
        return barcodeImageName;
    }

    public void setBarcode_image_name(String barcode_image_name) {
        this.barcodeImageName = barcode_image_name;
    }

    public String getBarcode_image_size() {
        return barcodeImageSize;
    }

    public void setBarcode_image_size(String barcode_image_size) {
        this.barcodeImageSize = barcode_image_size;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public void setOrdering(Integer ordering) {
        this.ordering = ordering;
    }

    public long getAdvertiser_id() {
        return advertiserId;
    }

    public void setAdvertiser_id(long advertiser_id) {
        this.advertiserId = advertiser_id;
    }

    /** To-one relationship, resolved on first access. */
    public Advertiser getAdvertiser() {
        long __key = this.advertiserId;
        // Compares the cached key with the current advertiserId. A null key on the first call
        // forces load(advertiserId). A key of 4 with advertiserId 4 returns the cache. After
        // setAdvertiser_id(5), key 4 no longer matches and the parent is reloaded.
        if (advertiserKey == null || !advertiserKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AdvertiserDao targetDao = daoSession.getAdvertiserDao();
            // load runs before the lock is taken, so concurrent misses can each query; whichever
            // thread enters the block last leaves its result cached.
            Advertiser advertiserNew = targetDao.load(__key);
            synchronized (this) {
                advertiser = advertiserNew;
            	advertiserKey = __key;
            }
        }
        return advertiser;
    }

    /**
     * Rejects null because advertiser_id is a primitive not-null column; otherwise it updates
     * object, foreign key and cache key under one lock so they stay consistent. The passed
     * advertiser needs a non-null id, since getId() is unboxed.
     */
    public void setAdvertiser(Advertiser advertiser) {
        if (advertiser == null) {
            throw new DaoException("To-one property 'advertiser_id' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.advertiser = advertiser;
            advertiserId = advertiser.getId();
            advertiserKey = advertiserId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (advertiserCouponDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        advertiserCouponDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (advertiserCouponDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        advertiserCouponDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (advertiserCouponDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        advertiserCouponDao.refresh(this);
    }

}
