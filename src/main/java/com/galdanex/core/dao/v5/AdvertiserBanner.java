/*
 * Holds one banner image record owned by an Advertiser through advertiser_id. After
 * __setDaoSession attaches a session, getAdvertiser loads the owner lazily and caches it, keyed by
 * the id it was loaded for, and delete, update and refresh pass this object to the banner DAO;
 * until then these methods throw DaoException.
 */
package com.galdanex.core.dao.v5;

import de.greenrobot.dao.DaoException;

public class AdvertiserBanner {

    private Long id;
    private String userId;
    private String banner_image_name;
    private String banner_image_size;
    private Integer ordering;
    /**
     * Primitive long, so a banner always carries an advertiser id, which is 0 when never set.
     */
    private long advertiser_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AdvertiserBannerDao dao;

    private Advertiser advertiser;
    /**
     * Key of the cached advertiser; null until the first load or setAdvertiser.
     */
    private Long advertiserId;

    public AdvertiserBanner() {
    }

    public AdvertiserBanner(Long id) {
        this.id = id;
    }

    public AdvertiserBanner(Long id, String userId, String banner_image_name, String banner_image_size, Integer ordering, long advertiser_id) {
        this.id = id;
        this.userId = userId;
        this.banner_image_name = banner_image_name;
        this.banner_image_size = banner_image_size;
        this.ordering = ordering;
        this.advertiser_id = advertiser_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null also clears dao, detaching the entity.
        dao = daoSession != null ? daoSession.getAdvertiserBannerDao() : null;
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
        return banner_image_name;
    }

    public void setBanner_image_name(String banner_image_name) {
        this.banner_image_name = banner_image_name;
    }

    public String getBanner_image_size() {
        return banner_image_size;
    }

    public void setBanner_image_size(String banner_image_size) {
        this.banner_image_size = banner_image_size;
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
        // Example: cached for advertiser 3, then setAdvertiser_id(4); 4 differs from 3, so this
        // call loads advertiser 4.
        if (advertiserId == null || !advertiserId.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AdvertiserDao targetDao = daoSession.getAdvertiserDao();
            Advertiser advertiserNew = targetDao.load(__key);
            // The result and its key are assigned together under the lock so they never disagree.
            synchronized (this) {
                advertiser = advertiserNew;
            	advertiserId = __key;
            }
        }
        return advertiser;
    }

    public void setAdvertiser(Advertiser advertiser) {
        // A null advertiser cannot be stored because advertiser_id has no null value.
        if (advertiser == null) {
            throw new DaoException("To-one property 'advertiser_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.advertiser = advertiser;
            // Keeps the foreign key and the cache key equal to the new advertiser's id, so the
            // next getAdvertiser returns it without a query.
            advertiser_id = advertiser.getId();
            advertiserId = advertiser_id;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // dao is set only by __setDaoSession with a non-null session.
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
