package com.galdanex.core.dao.v4;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity attached to a DaoSession through __setDaoSession. The relation getters, delete, update
 * and refresh all need that session and throw DaoException when it is missing.
 */
public class Advertiser {

    private Long id;
    private String userId;
    private String category;
    private String title;
    private String logoImageName;
    private String logoImageSize;
    private Integer ordering;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AdvertiserDao advertiserDao;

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
        this.logoImageName = logo_image_name;
        this.logoImageSize = logo_image_size;
        this.ordering = ordering;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears the DAO as well, so a later delete, update or refresh throws. Lists
        // that are already loaded stay cached.
        advertiserDao = daoSession != null ? daoSession.getAdvertiserDao() : null;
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
        return logoImageName;
    }

    public void setLogo_image_name(String logo_image_name) {
        this.logoImageName = logo_image_name;
    }

    public String getLogo_image_size() {
        return logoImageSize;
    }

    public void setLogo_image_size(String logo_image_size) {
        this.logoImageSize = logo_image_size;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public void setOrdering(Integer ordering) {
        this.ordering = ordering;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AdvertiserBanner> getAdvertiserBannerList() {
        // A loaded list is returned even after the session is cleared. Only an unloaded or reset
        // list needs the session.
        if (advertiserBannerList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query. The check below
            // keeps only the first result, so all callers share one list.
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
        // The next getAdvertiserBannerList call queries again. Callers still holding the old list
        // keep it unchanged.
        advertiserBannerList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AdvertiserCoupon> getAdvertiserCouponList() {
        // Same lazy load as the banner list: the first result wins and stays until
        // resetAdvertiserCouponList is called.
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

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        // An entity made with new and never attached has no DAO, so it throws here.
        if (advertiserDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        advertiserDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        if (advertiserDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        advertiserDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        if (advertiserDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } 
        advertiserDao.refresh(this);
    }

}
