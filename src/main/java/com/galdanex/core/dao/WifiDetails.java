/*
 * Represents one network record (company, SSID, security) that belongs both to a Wifi and to a
 * Tours through the non-null keys wifiId and tourId. Each to-one getter compares its cached key
 * with the current foreign key and loads the target through the session only when they differ. The
 * setters take a non-null target and copy its id into the foreign key. Once a session is attached
 * through __setDaoSession, delete, update and refresh go through WifiDetailsDao; without one they
 * throw DaoException.
 */
package com.galdanex.core.dao;

import de.greenrobot.dao.DaoException;

public class WifiDetails {
    /**
     0 means no password, or
     1 means there is a password
     */
    public static final int SECURITY_OPENED = 0;
    public static final int SECURITY_CLOSED = 1;

    private Long id;
    private String userId;
    private String company;
    private String ssid;
    private String security;
    /**
     * Primitive foreign keys cannot be null and default to 0 on a new WifiDetails().
     */
    private long wifiId;
    private long tourId;
    private transient DaoSession daoSession;
    private transient WifiDetailsDao wifiDetailsDao;
    private Wifi wifi;
    /**
     * The wifiId value the cached wifi belongs to; null means nothing has been resolved yet.
     */
    private Long wifiKey;
    private Tours tours;
    /**
     * The tourId value the cached tours belongs to, compared on each getTours call.
     */
    private Long toursKey;

    public WifiDetails() {
    }

    public WifiDetails(Long id) {
        this.id = id;
    }

    /**
     * Takes the wifi and tour keys as plain longs without checking that those rows exist.
     */
    public WifiDetails(Long id, String userId, String company, String ssid, String security, long wifi_id, long tour_id) {
        this.id = id;
        this.userId = userId;
        this.company = company;
        this.ssid = ssid;
        this.security = security;
        this.wifiId = wifi_id;
        this.tourId = tour_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves wifiDetailsDao null, so the active operations below throw.
        wifiDetailsDao = daoSession != null ? daoSession.getWifiDetailsDao() : null;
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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public long getWifi_id() {
        return wifiId;
    }

    public void setWifi_id(long wifi_id) {
        this.wifiId = wifi_id;
    }

    public long getTour_id() {
        return tourId;
    }

    public void setTour_id(long tour_id) {
        this.tourId = tour_id;
    }

    /** To-one relationship, resolved on first access. */
    public Wifi getWifi() {
        // Example: wifiId 3 and wifiKey null gives load(3) and caches it under key 3;
        // setWifi_id(4) makes the keys differ, so the next call loads 4 instead.
        long __key = this.wifiId;
        if (wifiKey == null || !wifiKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WifiDao targetDao = daoSession.getWifiDao();
            // May return null when no Wifi row has that id; null is then cached under the key and
            // returned until the key changes.
            Wifi wifiNew = targetDao.load(__key);
            synchronized (this) {
                wifi = wifiNew;
            	wifiKey = __key;
            }
        }
        return wifi;
    }

    public void setWifi(Wifi wifi) {
        if (wifi == null) {
            throw new DaoException("To-one property 'wifi_id' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.wifi = wifi;
            // The Wifi must already have an id; a null getId() fails when it is unboxed into the
            // primitive wifiId.
            wifiId = wifi.getId();
            wifiKey = wifiId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Tours getTours() {
        long __key = this.tourId;
        if (toursKey == null || !toursKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ToursDao targetDao = daoSession.getToursDao();
            // The load runs outside the lock, so the query does not hold this object's monitor.
            Tours toursNew = targetDao.load(__key);
            synchronized (this) {
                tours = toursNew;
            	toursKey = __key;
            }
        }
        return tours;
    }

    public void setTours(Tours tours) {
        if (tours == null) {
            throw new DaoException("To-one property 'tour_id' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.tours = tours;
            // The Tours must already have an id, for the same unboxing reason as setWifi.
            tourId = tours.getId();
            toursKey = tourId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Requires an attached entity, as set by __setDaoSession with a non-null session.
        if (wifiDetailsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        wifiDetailsDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (wifiDetailsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        wifiDetailsDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (wifiDetailsDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        wifiDetailsDao.refresh(this);
    }

}
