/*
 * Represents one row of the WIFI table, holding PIN data, a pay type and a tour id that can never
 * be null. Once WifiDao attaches a session through __setDaoSession, the instance can lazily load
 * its Tours by tourId and its WifiDetails by its own id, and can delete, update or refresh itself
 * through its WifiDao. Without a session, the relation getters and those three operations throw
 * DaoException.
 */
package com.galdanex.core.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class Wifi {
    public static final String STATUS_READY = "R";
    public static final String STATUS_EXPIRE = "E";
    public static final String STATUS_ACTIVE = "A";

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
     * Primitive long, so it is never null and defaults to 0 on a new Wifi(), matching the NOT NULL
     * TOUR_ID column.
     */
    private long tourId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WifiDao wifiDao;

    /**
     * Cached to-one target; it is valid only while toursKey equals tourId.
     */
    private Tours tours;
    /**
     * The tourId value the cached tours was loaded or set for; null means nothing has been
     * resolved yet.
     */
    private Long toursKey;
    /**
     * Null means not yet loaded or cleared by resetWifiDetailsList.
     */
    private List<WifiDetails> wifiDetailsList;

    public Wifi() {
    }

    public Wifi(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the column order that WifiDao.readEntity reads, index 0 to 9.
     */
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
        // A null session leaves wifiDao null, which makes delete, update and refresh throw.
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
        // Example: tourId 7 and toursKey null gives load(7) and caches it under key 7; a later
        // setTour_id(9) no longer matches, so the next call loads 9. If load finds no row, null is
        // cached under that key and returned without querying again.
        long __key = this.tourId;
        if (toursKey == null || !toursKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ToursDao targetDao = daoSession.getToursDao();
            // The load runs outside the lock, so the database query does not hold this object's
            // monitor.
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
            // The given Tours must already have an id, because unboxing a null getId() into the
            // primitive tourId throws NullPointerException.
            tourId = tours.getId();
            // Storing the same key keeps the next getTours call from querying again.
            toursKey = tourId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<WifiDetails> getWifiDetailsList() {
        if (wifiDetailsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<WifiDetails> wifiDetailsListNew = daoSession.getWifiDetailsDao()._queryWifi_WifiDetailsList(id);
            synchronized (this) {
                // Checked again under the lock so that if another thread filled the list first,
                // its list is kept and every caller sees one instance.
                if(wifiDetailsList == null) {
                    wifiDetailsList = wifiDetailsListNew;
                }
            }
        }
        return wifiDetailsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWifiDetailsList() {
        // The next getWifiDetailsList call runs the query again; synchronized so it cannot
        // interleave with the assignment in the getter.
        wifiDetailsList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Requires an attached entity, as set by WifiDao.attachEntity.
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
