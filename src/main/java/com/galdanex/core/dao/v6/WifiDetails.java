/*
 * A stored record linking SSID, company and security text to one Wifi row and one Tours row
 * through the required wifiId and tourId fields. Once the DAO attaches a session through
 * __setDaoSession, getWifi and getTours load those two owners by key and cache each one with the
 * key it was loaded for, while setWifi and setTours replace an owner and its id together. delete,
 * update and refresh pass the object to the attached WifiDetailsDao and, like the relation
 * getters, throw DaoException when no session is attached.
 */
package com.galdanex.core.dao.v6;

import de.greenrobot.dao.DaoException;

public class WifiDetails {

    public static final int SECURITY_OPENED = 0;
    public static final int SECURITY_CLOSED = 1;

    private Long id;
    private String userId;
    private String company;
    private String ssid;
    private String security;
    /**
     * Primitive keys, 0 until set; both map to NOT NULL columns, as the setters' not-null messages
     * state.
     */
    private long wifiId;
    private long tourId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WifiDetailsDao wifiDetailsDao;

    private Wifi wifi;
    /**
     * wifiKey records which wifiId the cached wifi was loaded for; null means it was never loaded.
     */
    private Long wifiKey;
    private Tours tours;
    private Long toursKey;

    public WifiDetails() {
    }
    public WifiDetails(Long id) {
        this.id = id;
    }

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
        long __key = this.wifiId;
        // Reloads only when nothing is cached or wifiId changed since the last load, e.g. loaded
        // for 3, then setWifi_id(4), so the next call loads wifi 4.
        if (wifiKey ==null || !wifiKey.equals(__key)){
            if(daoSession == null){
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; a missing row caches null under this key until
            // wifiId changes.
            Wifi newWifi = daoSession.getWifiDao().load(__key);
            synchronized (this){
                wifi = newWifi;
                wifiKey = __key;
            }
        }
        return wifi;
    }
    public void setWifi(Wifi wifi){
        if (wifi == null){
            throw new DaoException("To-one property 'wifi_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this){
            this.wifi = wifi;
            // Unboxing wifi.getId() throws NullPointerException when the given wifi has no id, so
            // it must already carry its key.
            wifiId = wifi.getId();
            // Matching the key marks the cache current, so getWifi returns this object without a
            // load.
            wifiKey = wifiId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Tours getTours() {
        long __key = this.tourId;
        // Uses the same key check as getWifi, but on its own cache, so changing one id never
        // reloads the other owner.
        if (toursKey ==null || !toursKey.equals(__key)){
            if(daoSession == null){
                throw new DaoException("Entity is detached from DAO context");
            }
            Tours newTours = daoSession.getToursDao().load(__key);
            synchronized (this){
                tours = newTours;
                toursKey = __key;
            }
        }
        return tours;
    }
    public void setTours(Tours tours){
        if (tours == null){
            throw new DaoException("To-one property 'tour_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this){
            this.tours = tours;
            tourId = tours.getId();
            // Keeps toursKey equal to tourId so getTours returns the given tour without a database
            // load.
            toursKey = tourId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // A null DAO means no session was attached, or a null one was passed to __setDaoSession.
        if(wifiDetailsDao == null){
            throw new DaoException("Entity is detached from DAO context");
        }
        wifiDetailsDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if(wifiDetailsDao == null){
            throw new DaoException("Entity is detached from DAO context");
        }
        wifiDetailsDao.update(this);
    }
    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if(wifiDetailsDao == null){
            throw new DaoException("Entity is detached from DAO context");
        }
        wifiDetailsDao.refresh(this);
    }
}
