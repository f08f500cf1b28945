/*
 * Holds one row of the WIFI table, which links to a tour through tourId, and lazily resolves two
 * relations through the attached session: the owning Tours record and a list of WifiDetails rows.
 * WifiDao attaches the session through __setDaoSession when it loads or inserts the entity. Until
 * then the relation getters and delete, update and refresh throw DaoException. Resolved relations
 * are cached in fields and guarded by synchronizing on the entity.
 */
package com.galdanex.core.dao.v3;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "WIFI".
 */
public class Wifi {

    public static final String STATUS_READY = "R";
    public static final String STATUS_ACTIVE = "A";
    public static final String STATUS_EXPIRE = "E";


    /**
     * Null until the row is inserted, when WifiDao stores the generated row id here.
     */
    private Long id;
    private String pin;
    private String pinType;
    private String pinValidDate;
    private String pinStartDatetime;
    private String pinEndDatetime;
    private String pinStatus;
    private String payType;
    /**
     * Primitive, so it can never be null, which matches the NOT NULL TOUR_ID column; it is the
     * foreign key that getTours resolves.
     */
    private long tourId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WifiDao wifiDao;

    private Tours tours;
    /**
     * The tourId value that the cached tours was loaded for; getTours compares it with tourId to
     * decide whether the cache is stale.
     */
    private Long toursKey;
    private List<WifiDetails> wifiDetailsList;

    public Wifi() {
    }

    public Wifi(Long id) {
        this.id = id;
    }

    public Wifi(Long id, String pin, String pin_type, String pin_valid_date, String pin_start_datetime, String pin_end_datetime, String pin_status, String pay_type, long tour_id) {
        this.id = id;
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
        // Passing null detaches the entity, after which delete, update and refresh throw
        // DaoException.
        wifiDao = daoSession != null ? daoSession.getWifiDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
        // Reloads whenever tourId differs from the cached key. For example, after setTour_id(7) on
        // an entity whose tours was loaded for 5, the next call queries again, so changing tourId
        // alone is enough to invalidate the cache.
        long __key = this.tourId;
        if (toursKey == null || !toursKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ToursDao targetDao = daoSession.getToursDao();
            // load can return null when no TOURS row has this id; that null is cached together
            // with the key, so later calls return null without querying until tourId changes.
            Tours toursNew = targetDao.load(__key);
            synchronized (this) {
                tours = toursNew;
            	toursKey = __key;
            }
        }
        return tours;
    }

    public void setTours(Tours tours) {
        // The relation cannot be cleared because TOUR_ID is NOT NULL.
        if (tours == null) {
            throw new DaoException("To-one property 'tour_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.tours = tours;
            // This unboxes the tour's id, so the Tours passed in must already have an id. The key
            // is updated as well, so the next getTours returns this object without a query.
            tourId = tours.getId();
            toursKey = tourId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<WifiDetails> getWifiDetailsList() {
        // The query runs outside the lock. If two threads race, both query, but only the first
        // result is stored and both callers return that stored list.
        if (wifiDetailsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<WifiDetails> wifiDetailsListNew = daoSession.getWifiDetailsDao()._queryWifi_WifiDetailsList(id);
            synchronized (this) {
                if (wifiDetailsList == null) {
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
        // wifiDao is set only through __setDaoSession, so an entity built with new that was never
        // inserted or loaded counts as detached.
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
