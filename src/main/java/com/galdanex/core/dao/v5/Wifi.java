package com.galdanex.core.dao.v5;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Wifi.java
 * <p>
 * 할당된 와이파이 룻터 정보 DB
 * </p>
 */
public class Wifi {
    public static final String STATUS_READY = "R";
    /**
     * 현재 렌탈중인 와이파이
     */
    public static final String STATUS_ACTIVE = "A";
    public static final String STATUS_EXPIRE = "E";
    private Long id;
    /**
     * 유저 아이디
     */
    private String userId;
    /**
     * 와이파이 핀번호
     */
    private String pin;
    /**
     * 핀 타입
     */
    private String pinType;
    /**
     * 유효기간
     */
    private String pinValidDate;
    /**
     * 핀 시작일시
     */
    private String pinStartDatetime;
    /**
     * 핀 종료일시
     */
    private String pinEndDatetime;
    /**
     * 핀번호 현황
     */
    private String pinStatus;
    /**
     * 유료인지 무료인지 구분
     */
    private String payType;
    /**
     * 스케쥴(tours) id
     */
    private long tourId;
    /**
     * 스케쥴 (tours) 정보
     */
    private Tours cachedTours;
    /**
     * The key that cachedTours was loaded for; it is null until the first getTours() or
     * setTours().
     */
    private Long cachedTourId;
    private List<WifiDetails> wifiDetailsList;
    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;
    /**
     * Used for active entity operations.
     */
    private transient WifiDao wifiDao;

    public Wifi() {
    }

    public Wifi(Long id) {
        this.id = id;
    }

    public Wifi(Long id, String userId, String pin, String pin_type, String pin_valid_date, String pin_start_datetime,
                String pin_end_datetime, String pin_status, String pay_type, long tour_id) {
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

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity; delete, update, refresh and relation loads then
        // throw DaoException.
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

    /**
     * To-one relationship, resolved on first access.
     */
    public Tours getTours() {
        long __key = this.tourId;
        // Reloads only when tourId differs from the key of the cached Tours, so a changed tour_id
        // is picked up on the next call. For example, with cachedTourId 5, setTour_id(7) makes
        // this load tour 7. A tour id with no row leaves cachedTours null.
        if (cachedTourId == null || !cachedTourId.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ToursDao targetDao = daoSession.getToursDao();
            Tours toursNew = targetDao.load(__key);
            // The check above is outside the lock, so two threads may both load. The lock only
            // keeps the Tours and its key written together.
            synchronized (this) {
                cachedTours = toursNew;
                cachedTourId = __key;
            }
        }
        return cachedTours;
    }

    /**
     * tour_id is a primitive long and cannot be null, so a null Tours is refused. The given Tours
     * must already have an id, since tours.getId() is unboxed into tourId and a null id throws
     * NullPointerException.
     */
    public void setTours(Tours tours) {
        if (tours == null) {
            throw new DaoException("To-one property 'tour_id' has not-null constraint; cannot set to-one to null");
        }

        // Setting the cache and the key together means getTours() returns this object without a
        // database read.
        synchronized (this) {
            this.cachedTours = tours;
            tourId = tours.getId();
            cachedTourId = tourId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<WifiDetails> getWifiDetailsList() {
        // Lazy, cached load of the WifiDetails rows for this Wifi's id. Concurrent first callers
        // keep whichever list was stored first. Call resetWifiDetailsList() to see later changes.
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

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetWifiDetailsList() {
        wifiDetailsList = null;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (wifiDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        wifiDao.delete(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (wifiDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        wifiDao.update(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (wifiDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        wifiDao.refresh(this);
    }

}
