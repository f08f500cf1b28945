/*
 * Holds one log row attached to a Tours row through the required tour_id column, with datetime,
 * level, tag, type, message and security fields stored as given. Once __setDaoSession attaches a
 * session, getTours loads the parent via ToursDao and caches it against tourKey. delete, update
 * and refresh hand this instance to WifiLogsDao. A detached instance throws DaoException from
 * those forwarders, and from getTours when it must query.
 */
package com.galdanex.core.dao;

import de.greenrobot.dao.DaoException;

public class WifiLogs {

    private Long id;
    private String userId;
    /**
     * Boxed Long, so an entry may carry no datetime; nothing here fills it in automatically.
     */
    private Long datetime;
    private String level;
    private String tag;
    private String type;
    private String message;
    private String security;
    /**
     * Primitive long foreign key to Tours; it is never null and is 0 until assigned when built
     * with the shorter constructors.
     */
    private long tourId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WifiLogsDao wifiLogsDao;

    private Tours tours;
    /**
     * Tour id the cached tours object was loaded or set for; null means there is no cache yet.
     */
    private Long tourKey;

    public WifiLogs() {
    }

    public WifiLogs(Long id) {
        this.id = id;
    }

    public WifiLogs(Long id, String userId, Long datetime, String level, String tag, String type, String message, String security, long tour_id) {
        this.id = id;
        this.userId = userId;
        this.datetime = datetime;
        this.level = level;
        this.tag = tag;
        this.type = type;
        this.message = message;
        this.security = security;
        this.tourId = tour_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        wifiLogsDao = daoSession != null ? daoSession.getWifiLogsDao() : null;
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

    public Long getDatetime() {
        return datetime;
    }

    public void setDatetime(Long datetime) {
        this.datetime = datetime;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public long getTour_id() {
        return tourId;
    }

    public void setTour_id(long tour_id) {
        this.tourId = tour_id;
    }

    /** To-one relationship, resolved on first access. */
    public Tours getTours() {
        long __key = this.tourId;
        // Stale-cache test: tourKey 20 with tourId 20 returns the cached Tours. After
        // setTour_id(21), the mismatch makes the next call run load(21) and cache the result under
        // 21.
        if (tourKey == null || !tourKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ToursDao targetDao = daoSession.getToursDao();
            Tours toursNew = targetDao.load(__key);
            // The load happens before locking, so simultaneous misses each query; the lock only
            // writes tours and tourKey as a matching pair.
            synchronized (this) {
                tours = toursNew;
            	tourKey = __key;
            }
        }
        return tours;
    }

    /**
     * Updates object, foreign key and cache key together, so later getTours calls skip the query.
     * Null is rejected for the not-null tour_id, and the Tours must have a non-null id for
     * unboxing into tourId.
     */
    public void setTours(Tours tours) {
        if (tours == null) {
            throw new DaoException("To-one property 'tour_id' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.tours = tours;
            tourId = tours.getId();
            tourKey = tourId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (wifiLogsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        wifiLogsDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (wifiLogsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        wifiLogsDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (wifiLogsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        wifiLogsDao.refresh(this);
    }

}
