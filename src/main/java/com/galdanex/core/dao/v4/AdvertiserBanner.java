/*
 * Banner image record that belongs to one advertiser through the advertiserId key. Once
 * __setDaoSession attaches a DaoSession, the banner can load its advertiser lazily and delete,
 * update or refresh itself through the session's banner DAO. getAdvertiser and setAdvertiser share
 * the advertiser and cachedAdvertiserId fields, and the cached object is reused only while the
 * cached key still equals advertiserId.
 */
package com.galdanex.core.dao.v4;

import de.greenrobot.dao.DaoException;

public class AdvertiserBanner {

    private Long id;
    private String userId;
    private String bannerImageName;
    private String bannerImageSize;
    private Integer ordering;
    /**
     * Primitive long, so the advertiser link is never null here; a banner built with the no-arg or
     * id-only constructor holds 0 until a key is set.
     */
    private long advertiserId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AdvertiserBannerDao advertiserBannerDao;

    /**
     * One-entry cache for the to-one relation, paired with cachedAdvertiserId as the key it was
     * loaded for; a null key means no load has happened yet.
     */
    private Advertiser advertiser;
    private Long cachedAdvertiserId;

    public AdvertiserBanner() {
    }

    public AdvertiserBanner(Long id) {
        this.id = id;
    }

    public AdvertiserBanner(Long id, String userId, String banner_image_name, String banner_image_size, Integer ordering, long advertiser_id) {
        this.id = id;
        this.userId = userId;
        this.bannerImageName = banner_image_name;
        this.bannerImageSize = banner_image_size;
        this.ordering = ordering;
        this.advertiserId = advertiser_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null also clears the DAO, so delete, update and refresh throw afterwards, while
        // any advertiser already cached stays in place.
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
     * Changing the key alone does not clear the cached advertiser; the next getAdvertiser call
     * sees the mismatch and reloads, e.g. cached 5 and new key 7 triggers a load of 7.
     */
    public void setAdvertiser_id(long advertiser_id) {
        this.advertiserId = advertiser_id;
    }

    /** To-one relationship, resolved on first access. */
    public Advertiser getAdvertiser() {
        long __key = this.advertiserId;
        // The session is checked only when a reload is needed, so a detached banner still returns
        // an advertiser cached for its current key.
        if (cachedAdvertiserId == null || !cachedAdvertiserId.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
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
            // The advertiser must already have an id, because getId() is unboxed into the
            // primitive advertiserId; setting object, key and cache key together under the lock
            // keeps the cache from looking stale.
            advertiserId = advertiser.getId();
            cachedAdvertiserId = advertiserId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        if (advertiserBannerDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        advertiserBannerDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        if (advertiserBannerDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        advertiserBannerDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        if (advertiserBannerDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        advertiserBannerDao.refresh(this);
    }

}
