/*
 * A stored pin record that belongs to one tour, holding pin text fields, a pay type and a required
 * tourId that points at a Tours row. WifiDao attaches each loaded object by calling
 * __setDaoSession; after that, getTours loads the owning tour by tourId, getWifiDetailsList loads
 * the detail rows for this id, and delete, update and refresh pass the object to the attached
 * WifiDao. Until it is attached, each of these calls throws DaoException. Relation results are
 * cached in fields: the tour cache is tied to the tourId it was loaded for, and the detail list is
 * kept until resetWifiDetailsList clears it.
 */
package com.galdanex.core.dao.v6;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class Wifi {

    public static final String STATUS_READY = "R";
    public static final String STATUS_ACTIVE = "A";
    public static final String STATUS_EXPIRE = "E";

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
     * A primitive, so it reads 0 rather than null before it is set; it maps to the NOT NULL
     * TOUR_ID column.
     */
    private long tourId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WifiDao wifiDao;

    /**
     * Cached owner tour; toursKey records which tourId this cache was loaded for, and null there
     * means it was never loaded.
     */
    private Tours tours;
    private Long toursKey;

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
        // A null session detaches the object: wifiDao becomes null and the forwarding methods
        // throw.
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
        long __key = this.tourId;
        // Reloads when nothing is cached yet or when tourId was changed through setTour_id since
        // the last load, e.g. cached for 5, then set to 7, so the next call loads tour 7.
        if (toursKey ==null || !toursKey.equals(__key)){
            if(daoSession == null){
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; when no row exists the null result is stored under
            // this key, so later calls return null without querying again until tourId changes.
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
            // Unboxing tours.getId() into the primitive field throws NullPointerException when the
            // given tour has no id, so the tour must already carry its key.
            tourId = tours.getId();
            // Storing the same value in toursKey marks the cache as current, so getTours returns
            // this object without a database load.
            toursKey = tourId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<WifiDetails> getWifiDetailsList() {
        if (wifiDetailsList ==null){
            if(daoSession == null){
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query; the first to assign
            // the list wins and the other result is discarded.
            List<WifiDetails> newWifiDetails = daoSession.getWifiDetailsDao()._queryWifi_WifiDetailsList(id);
            synchronized (this){
                if (wifiDetailsList == null){
                    wifiDetailsList = newWifiDetails;
                }
            }
        }
        // The same list is returned on later calls until resetWifiDetailsList sets it back to
        // null.
        return wifiDetailsList;
    }

    /**
     *  Resets a to-many relationship, making the next getter call to reload the data. */
    public synchronized void resetWifiDetailsList(){
        wifiDetailsList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if(wifiDao == null){
            throw new DaoException("Entity is detached from DAO context");
        }
        wifiDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if(wifiDao == null){
            throw new DaoException("Entity is detached from DAO context");
        }
        wifiDao.update(this);
    }
    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if(wifiDao == null){
            throw new DaoException("Entity is detached from DAO context");
        }
        wifiDao.refresh(this);
    }

    private List<WifiDetails> wifiDetailsList;
}
