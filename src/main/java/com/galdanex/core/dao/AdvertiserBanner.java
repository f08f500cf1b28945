/*
 * Holds one banner row that belongs to an Advertiser through the required advertiser_id column,
 * with greenDAO wiring for lazy loading and self-persistence. Once __setDaoSession attaches a
 * session, getAdvertiser loads the parent through AdvertiserDao and caches it against the key it
 * was loaded for. delete, update and refresh forward this instance to AdvertiserBannerDao and
 * throw DaoException on a detached instance. getAdvertiser also throws when it needs to load. The
 * plain accessors work either way.
 */
package com.galdanex.core.dao;

import de.greenrobot.dao.DaoException;

public class AdvertiserBanner {

    private Long id;
    private String userId;
    private String bannerType;
    private String bannerImageName;
    private String bannerImageSize;
    private String bannerAction;
    private Integer ordering;
    /**
     * Primitive long, so the foreign key can never be null; a banner built with the no-arg or
     * id-only constructor holds 0 until it is set.
     */
    private long advertiserId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AdvertiserBannerDao advertiserBannerDao;

    private Advertiser advertiser;
    /**
     * Advertiser id that the cached advertiser field was loaded or set for; null means nothing is
     * cached yet. getAdvertiser compares it with advertiserId to tell whether the cache is stale.
     */
    private Long advertiserKey;

    public AdvertiserBanner() {
    }

    public AdvertiserBanner(Long id) {
        this.id = id;
    }

    public AdvertiserBanner(Long id, String userId, String banner_type, String banner_image_name, String banner_image_size, String banner_action, Integer ordering, long advertiser_id) {
        this.id = id;
        this.userId = userId;
        this.bannerType = banner_type;
        this.bannerImageName = banner_image_name;
        this.bannerImageSize = banner_image_size;
        this.bannerAction = banner_action;
        this.ordering = ordering;
        this.advertiserId = advertiser_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        advertiserBannerDao = daoSession != null ? daoSession.getAdvertiserBannerDao() : null;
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

    public String getBanner_type() {
        return bannerType;
    }

    public void setBanner_type(String banner_type) {
        this.bannerType = banner_type;
    }

    public String getBanner_image_name() {
        return bannerImageName;
    }

    public void setBanner_image_name(String banner_image_name) {
        this.bannerImageName = banner_image_name;
    }

    public String getBanner_image_size() {
        return bannerImageSize;
    }

    public void setBanner_image_size(String banner_image_size) {
        this.bannerImageSize = banner_image_size;
    }

    public String getBanner_action() {
        return bannerAction;
    }

    public void setBanner_action(String banner_action) {
        this.bannerAction = banner_action;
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
        // Reloads only on a cache miss. With cached key 7 and advertiserId 7, the cached object is
        // returned without a query. After setAdvertiser_id(9), the mismatch of 7 against 9
        // triggers load(9). The long is boxed for equals, so values rather than references are
        // compared.
        if (advertiserKey == null || !advertiserKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AdvertiserDao targetDao = daoSession.getAdvertiserDao();
            Advertiser advertiserNew = targetDao.load(__key);
            // The load runs outside the lock, so two threads that miss at once may each query; the
            // lock only keeps the object and its key written as a matching pair.
            synchronized (this) {
                advertiser = advertiserNew;
            	advertiserKey = __key;
            }
        }
        return advertiser;
    }

    /**
     * Sets the object, the foreign key and the cache key together, so a following getAdvertiser
     * returns this instance without a query. The advertiser must already have a non-null id, since
     * getId() is unboxed into the primitive advertiserId.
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
        if (advertiserBannerDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        advertiserBannerDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (advertiserBannerDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        advertiserBannerDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (advertiserBannerDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        advertiserBannerDao.refresh(this);
    }

}
