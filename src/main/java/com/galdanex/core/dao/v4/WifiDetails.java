/*
 * Holds one row of the WIFI_DETAILS table, which points both to a Wifi through wifiId and to a
 * Tours through tourId. WifiDetailsDao attaches a DaoSession through __setDaoSession. Each to-one
 * getter then loads its target on demand and caches it against the key it was loaded for, and each
 * setter replaces the target and its key together. Without a session the relation getters and
 * delete, update and refresh throw DaoException.
 */
package com.galdanex.core.dao.v4;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "WIFI_DETAILS".
 */
public class WifiDetails {

    // security
    public static final int SECURITY_OPENED = 0;
	public static final int SECURITY_CLOSED = 1;
	
	private Long id;
    private String userId;
    private String company;
    private String ssid;
    private String security;
    /**
     * Primitive, so it defaults to 0 when the no-arg or id-only constructor is used.
     */
    private long wifiId;
    private long tourId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WifiDetailsDao wifiDetailsDao;

    private Wifi wifi;
    /**
     * Key that wifi was loaded for; null means not resolved yet, and a mismatch with wifiId forces
     * a reload.
     */
    private Long resolvedWifiId;
    private Tours tours;
    /**
     * Works the same way for tours, keyed by tourId.
     */
    private Long resolvedTourId;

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
        // Detaching with null also clears wifiDetailsDao, so delete, update and refresh will
        // throw.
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
        // Reloads when the relation was never resolved or wifiId changed since; e.g. resolved for
        // 3, then setWifi_id(4), so the next call loads Wifi 4.
        if (resolvedWifiId == null || !resolvedWifiId.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WifiDao targetDao = daoSession.getWifiDao();
            // Returns null if no WIFI row has this key, and that null stays cached until wifiId
            // changes.
            Wifi wifiNew = targetDao.load(__key);
            synchronized (this) {
                wifi = wifiNew;
            	resolvedWifiId = __key;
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
            // wifi.getId() is unboxed into a long, so the given Wifi needs a non-null id or this
            // throws NullPointerException.
            wifiId = wifi.getId();
            // The cached object, the key and the resolved key are updated together under the lock,
            // so getWifi will not reload it.
            resolvedWifiId = wifiId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Tours getTours() {
        long __key = this.tourId;
        // The tour relation resolves independently of wifi, using only tourId.
        if (resolvedTourId == null || !resolvedTourId.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ToursDao targetDao = daoSession.getToursDao();
            Tours toursNew = targetDao.load(__key);
            synchronized (this) {
                tours = toursNew;
            	resolvedTourId = __key;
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
            // Like setWifi, the Tours passed in must already have an id.
            tourId = tours.getId();
            resolvedTourId = tourId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // A detached entity fails here before any database call is made.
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
