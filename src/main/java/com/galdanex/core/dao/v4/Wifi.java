/*
 * Holds one row of the WIFI table and lazily links it to its Tours row and its WifiDetails rows.
 * WifiDao builds instances from cursor rows and calls __setDaoSession on them, which gives them a
 * DaoSession. getTours, getWifiDetailsList, delete, update and refresh all need that session and
 * throw DaoException without it. The to-one link is cached against the key it was loaded for, so a
 * changed tourId is picked up on the next getTours. The to-many list is cached until
 * resetWifiDetailsList clears it.
 */
package com.galdanex.core.dao.v4;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "WIFI".
 */
public class Wifi {

    // status
	public static final String STATUS_ACTIVE = "A"; 
	public static final String STATUS_READY = "R"; 
	public static final String STATUS_EXPIRE = "E"; 
	
    /**
     * Stays null on a new entity until WifiDao writes the SQLite row id back after insert.
     */
    private Long id;
    private String userId;
    private String pin;
    private String pinType;
    private String pinValidDate;
    private String pinStartDatetime;
    private String pinEndDatetime;
    private String pinStatus;
    private String payType;
    /**
     * Primitive, so it is 0 after the no-arg or id-only constructor; it maps to the NOT NULL
     * TOUR_ID column.
     */
    private long tourId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WifiDao wifiDao;

    /**
     * Cached Tours; valid only while resolvedTourId equals tourId, and a null resolvedTourId means
     * nothing was loaded yet.
     */
    private Tours tours;
    private Long resolvedTourId;
    private List<WifiDetails> wifiDetailsList;

    public Wifi() {
    }

    public Wifi(Long id) {
        this.id = id;
    }

    public Wifi(Long id, String userId, String pin, String pin_type, String pin_valid_date, String pin_start_datetime, String pin_end_datetime, String pin_status, String pay_type, long tour_id) {
        this.id = id;
        this.userId = userId;
        this.pin = pin;
        this.pinType = pin_type;
        this.pinValidDate = pin_valid_date;
        this.pinStartDatetime = pin_start_datetime;
        this.pinEndDatetime = pin_end_datetime;
        this.pinStatus = pin_status;
        this.payType = pay_type;
        this.tourId = tour_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: wifiDao becomes null and the active-entity methods
        // below throw.
        wifiDao = daoSession != null ? daoSession.getWifiDao() : null;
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

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPin_type() {
        return pinType;
    }

    public void setPin_type(String pin_type) {
        this.pinType = pin_type;
    }

    public String getPin_valid_date() {
        return pinValidDate;
    }

    public void setPin_valid_date(String pin_valid_date) {
        this.pinValidDate = pin_valid_date;
    }

    public String getPin_start_datetime() {
        return pinStartDatetime;
    }

    public void setPin_start_datetime(String pin_start_datetime) {
        this.pinStartDatetime = pin_start_datetime;
    }

    public String getPin_end_datetime() {
        return pinEndDatetime;
    }

    public void setPin_end_datetime(String pin_end_datetime) {
        this.pinEndDatetime = pin_end_datetime;
    }

    public String getPin_status() {
        return pinStatus;
    }

    public void setPin_status(String pin_status) {
        this.pinStatus = pin_status;
    }

    public String getPay_type() {
        return payType;
    }

    public void setPay_type(String pay_type) {
        this.payType = pay_type;
    }

    public long getTour_id() {
        return tourId;
    }

    public void setTour_id(long tour_id) {
        this.tourId = tour_id;
    }

    /** To-one relationship, resolved on first access. */
    public Tours getTours() {
        // The key is copied once so the check and the load use the same value even if tourId
        // changes meanwhile.
        long __key = this.tourId;
        // Reloads when the relation was never resolved or tourId changed; e.g. resolved for 5,
        // then setTour_id(7), so the next call loads tour 7.
        if (resolvedTourId == null || !resolvedTourId.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ToursDao targetDao = daoSession.getToursDao();
            // load returns null when no TOURS row has this key; resolvedTourId is still set, so
            // the null is cached until tourId changes.
            Tours toursNew = targetDao.load(__key);
            synchronized (this) {
                tours = toursNew;
            	resolvedTourId = __key;
            }
        }
        return tours;
    }

    public void setTours(Tours tours) {
        // Rejected because TOUR_ID is NOT NULL; the relation can only be replaced, never cleared.
        if (tours == null) {
            throw new DaoException("To-one property 'tour_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.tours = tours;
            // tours.getId() is unboxed into the primitive field, so the Tours must already carry
            // an id or this throws NullPointerException.
            tourId = tours.getId();
            resolvedTourId = tourId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<WifiDetails> getWifiDetailsList() {
        // The query runs outside the lock, and the result is stored only if no other thread stored
        // one first, so concurrent first calls all end up with the same list.
        if (wifiDetailsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WifiDetailsDao targetDao = daoSession.getWifiDetailsDao();
            List<WifiDetails> wifiDetailsListNew = targetDao._queryWifi_WifiDetailsList(id);
            synchronized (this) {
                if(wifiDetailsList == null) {
                    wifiDetailsList = wifiDetailsListNew;
                }
            }
        }
        return wifiDetailsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWifiDetailsList() {
        wifiDetailsList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // A detached entity has no DAO to act through, so delete, update and refresh all fail the
        // same way before touching the database.
        if (wifiDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        wifiDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (wifiDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        wifiDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (wifiDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        wifiDao.refresh(this);
    }

}
