/*
 * Coupon record for one advertiser, holding its type, title, start and end dates, and coupon and
 * barcode image names and sizes as strings, plus ordering and the advertiser key. After
 * __setDaoSession attaches it, the coupon resolves its advertiser lazily and deletes, updates or
 * refreshes itself through the session's coupon DAO. The advertiser and cachedAdvertiserId fields
 * form a one-entry cache checked against advertiserId on each getAdvertiser call, and
 * setAdvertiser writes all three together.
 */
package com.galdanex.core.dao.v4;

import de.greenrobot.dao.DaoException;

public class AdvertiserCoupon {

    private Long id;
    private String userId;
    private String couponId;
    private String couponType;
    private String title;
    /**
     * Start and end dates are plain strings; nothing in this class parses or compares them, so
     * start coming before end is not checked here.
     */
    private String startDate;
    private String endDate;
    private String couponImageName;
    private String couponImageSize;
    private String barcodeImageName;
    private String barcodeImageSize;
    private Integer ordering;
    /**
     * Primitive long foreign key; a coupon made with the no-arg or id-only constructor holds 0
     * here until a key or advertiser is set.
     */
    private long advertiserId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AdvertiserCouponDao advertiserCouponDao;

    /**
     * Last loaded advertiser, used only while cachedAdvertiserId equals advertiserId.
     */
    private Advertiser advertiser;
    private Long cachedAdvertiserId;

    public AdvertiserCoupon() {
    }

    public AdvertiserCoupon(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow column order; the advertiser key is a primitive long and must be supplied,
     * while the boxed and string fields may be null.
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
        // Passing null detaches the coupon: the DAO becomes null and the active-entity methods
        // below throw DaoException.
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

    /**
     * The old advertiser stays cached, but getAdvertiser reloads on its next call because the
     * cached key no longer matches.
     */
    public void setAdvertiser_id(long advertiser_id) {
        this.advertiserId = advertiser_id;
    }

    /** To-one relationship, resolved on first access. */
    public Advertiser getAdvertiser() {
        // The key is read once into a local so the comparison, the load and the stored cache key
        // all use one value. Example: cached 3 and key 3 return the cached object; key 8 loads
        // advertiser 8 and caches it.
        long __key = this.advertiserId;
        if (cachedAdvertiserId == null || !cachedAdvertiserId.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the assignment of object and key is
            // synchronized, so the two are always updated as a pair, and whatever load returns is
            // cached for this key.
            Advertiser advertiserNew = daoSession.getAdvertiserDao().load(__key);
            synchronized (this) {
                advertiser = advertiserNew;
            	cachedAdvertiserId = __key;
            }
        }
        return advertiser;
    }

    public void setAdvertiser(Advertiser advertiser) {
        if (advertiser == null) {
            throw new DaoException("To-one property 'advertiser_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.advertiser = advertiser;
            // getId() is unboxed into the long key, so the advertiser needs a non-null id before
            // it is linked; the cache key is set too, so the next getAdvertiser returns this
            // object without a load.
            advertiserId = advertiser.getId();
            cachedAdvertiserId = advertiserId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        if (advertiserCouponDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        advertiserCouponDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        if (advertiserCouponDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        advertiserCouponDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        if (advertiserCouponDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        advertiserCouponDao.refresh(this);
    }

}
