/*
 * Holds one log record with a required link to a Tours row through tour_id. Once a DaoSession is
 * attached, getTours loads the linked Tours lazily and caches it, and delete, update and refresh
 * pass the object to the WifiLogs DAO; before that, these methods throw DaoException.
 */
package com.galdanex.core.dao.v4;

import de.greenrobot.dao.DaoException;

public class WifiLogs {

    private Long id;
    private String userId;
    private Long datetime;
    private String level;
    private String tag;
    private String type;
    private String message;
    private String security;
    /**
     * Primitive long, so it defaults to 0 and can never be null, unlike the other fields.
     */
    private long tour_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WifiLogsDao dao;

    private Tours tours;
    /**
     * Records which tour_id the cached tours was loaded for; null means nothing is cached yet.
     */
    private Long toursId;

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
        this.tour_id = tour_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears dao, detaching the entity so the active methods throw.
        dao = daoSession != null ? daoSession.getWifiLogsDao() : null;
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
        return tour_id;
    }

    public void setTour_id(long tour_id) {
        this.tour_id = tour_id;
    }

    /** To-one relationship, resolved on first access. */
    public Tours getTours() {
        long __key = this.tour_id;
        // Reloads whenever tour_id differs from the cached key. Example: after a load for tour_id
        // 5, setTour_id(9) makes 9 differ from 5, so the next call loads tour 9.
        if (toursId == null || !toursId.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ToursDao targetDao = daoSession.getToursDao();
            Tours toursNew = targetDao.load(__key);
            // The load runs outside the lock; both fields are then written together so tours
            // always matches toursId.
            synchronized (this) {
                tours = toursNew;
            	toursId = __key;
            }
        }
        return tours;
    }

    public void setTours(Tours tours) {
        // tour_id is a primitive long, so there is no way to store a missing link.
        if (tours == null) {
            throw new DaoException("To-one property 'tour_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.tours = tours;
            // Copying the target's id into tour_id and toursId keeps the foreign key and the cache
            // in step, so getTours returns this object without a query.
            tour_id = tours.getId();
            toursId = tour_id;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // dao is null until __setDaoSession is given a non-null session.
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
