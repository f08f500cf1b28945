package com.galdanex.core.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Parent entity. AdvertiserBanner and AdvertiserCoupon rows point back to it through
 * advertiser_id, and both lists are loaded lazily from that link.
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

    /**
     * Null means not loaded yet or reset. An empty list means the query ran and found no rows.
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
        this.logoImageName = logo_image_name;
        this.logoImageSize = logo_image_size;
        this.ordering = ordering;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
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
        if (advertiserBannerList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AdvertiserBannerDao targetDao = daoSession.getAdvertiserBannerDao();
            // The query is keyed by this entity's id and runs only once. Children inserted later
            // are not seen until resetAdvertiserBannerList is called.
            List<AdvertiserBanner> advertiserBannerListNew = targetDao._queryAdvertiser_AdvertiserBannerList(id);
            synchronized (this) {
                // Checked again under the lock. If another thread stored a list while this one was
                // querying, the first list is kept, so a caller's list is never swapped underneath
                // it.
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
        if (advertiserCouponList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AdvertiserCouponDao targetDao = daoSession.getAdvertiserCouponDao();
            // Keyed by id like the banner list, and equally stale until resetAdvertiserCouponList
            // is called.
            List<AdvertiserCoupon> advertiserCouponListNew = targetDao._queryAdvertiser_AdvertiserCouponList(id);
            synchronized (this) {
                // Same re-check as the banner list: the first stored list wins.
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
        // Removes only this row. Banner and coupon rows and the cached lists are left untouched.
        if (advertiserDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        advertiserDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (advertiserDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        advertiserDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (advertiserDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        advertiserDao.refresh(this);
    }

}
