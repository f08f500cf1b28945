package com.galdanex.core.dao.v5;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Parent of AdvertiserBanner and AdvertiserCoupon rows. Both lists are loaded lazily by this
 * advertiser's id.
 */
public class Advertiser {

    private Long id;
    private String userId;
    private String category;
    private String title;
    private String logo_image_name;
    private String logo_image_size;
    private Integer ordering;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AdvertiserDao dao;

    /**
     * null means not loaded yet or reset. An empty list means loaded and no rows matched.
     */
    private List<AdvertiserBanner> advertiserBannerList;

    private List<AdvertiserCoupon> advertiserCouponList;

    public Advertiser() {
    }

    public Advertiser(Long id) {
        this.id = id;
    }

    public Advertiser(Long id, String userId, String category, String title, String logo_image_name, String logo_image_size, Integer ordering) {
        this.id = id;
        this.userId = userId;
        this.category = category;
        this.title = title;
        this.logo_image_name = logo_image_name;
        this.logo_image_size = logo_image_size;
        this.ordering = ordering;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        dao = daoSession != null ? daoSession.getAdvertiserDao() : null;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo_image_name() {
        return logo_image_name;
    }

    public void setLogo_image_name(String logo_image_name) {
        this.logo_image_name = logo_image_name;
    }

    public String getLogo_image_size() {
        return logo_image_size;
    }

    public void setLogo_image_size(String logo_image_size) {
        this.logo_image_size = logo_image_size;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public void setOrdering(Integer ordering) {
        this.ordering = ordering;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AdvertiserBanner> getAdvertiserBannerList() {
        // The query runs outside the lock. If two threads race, the first list stored wins and the
        // other result is dropped, so all callers see the same list.
        if (advertiserBannerList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The entity needs a non-null id here, since the query takes a primitive long key.
            List<AdvertiserBanner> advertiserBannerListNew = daoSession.getAdvertiserBannerDao()._queryAdvertiser_AdvertiserBannerList(id);
            synchronized (this) {
                if(advertiserBannerList == null) {
                    advertiserBannerList = advertiserBannerListNew;
                }
            }
        }
        return advertiserBannerList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAdvertiserBannerList() {
        advertiserBannerList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AdvertiserCoupon> getAdvertiserCouponList() {
        // Same lazy-load and race rules as the banner list.
        if (advertiserCouponList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<AdvertiserCoupon> advertiserCouponListNew = daoSession.getAdvertiserCouponDao()._queryAdvertiser_AdvertiserCouponList(id);
            synchronized (this) {
                if(advertiserCouponList == null) {
                    advertiserCouponList = advertiserCouponListNew;
                }
            }
        }
        return advertiserCouponList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAdvertiserCouponList() {
        advertiserCouponList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws if no session was attached, or if a null session was attached.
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
