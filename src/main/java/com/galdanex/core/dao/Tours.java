package com.galdanex.core.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity for one tour row, with lazily loaded child lists for wifi, wifi details, calendar events
 * and wifi logs. Relations and delete, update and refresh need a session attached through
 * __setDaoSession. On a detached instance they throw DaoException.
 */
public class Tours {
    /**
     <string name="is_available_wifi_order">1 if the customer has order wifi access, or
     0 if the customer does not have order wifi access</string>
     */
    public static final int AVAILABLE_WIFI_ORDER = 1;
    /**
     * Paired with AVAILABLE_WIFI_ORDER as the values for isAvailableWifiOrder. The field is an
     * Integer, so it can also be null.
     */
    public static final int NOT_AVAILABLE_WIFI_ORDER = 0;
    /**
     * Values for status, matching the codes listed on the status field. The setter does not check
     * them.
     */
    public static final String STATUS_READY = "R";
    public static final String STATUS_EXPIRE = "E";
    public static final String STATUS_ACTIVE = "A";
    /**
     * Values for isPaidWifi, which is nullable like the other Integer flags.
     */
    public static final int PAID_WIFI = 1;
    public static final int NOT_PAID_WIFI = 0;

    private Long id;
    private String userId;
    private String title;
    private String country;
    private String dtstart;
    private String dtend;

    /**
     <string value = "A" name="status">active</string>
     <string value = "E" name="status">expire</string>
     <string value = "R" name="status">ready</string>
     */
    private String status;
    private String serverOrderId;
    private Integer isAvailableWifiOrder;
    private Integer isPaidWifi;
    private Long createdTime;
    private Long modifiedTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ToursDao toursDao;

    private List<Wifi> wifiList;
    private List<WifiDetails> wifiDetailsList;
    private List<CalendarEvents> calendarEventsList;
    private List<WifiLogs> wifiLogsList;

    public Tours() {
    }

    public Tours(Long id) {
        this.id = id;
    }

    /**
     * Full constructor taking every column in order. It does not attach a session, so relations
     * and active operations stay unavailable until __setDaoSession is called.
     */
    public Tours(Long id, String userId, String title, String country, String dtstart, String dtend, String status, String server_order_id, Integer is_available_wifi_order, Integer is_paid_wifi, Long created_time, Long modified_time) {
        this.id = id;
        this.userId = userId;
        this.title = title;
        this.country = country;
        this.dtstart = dtstart;
        this.dtend = dtend;
        this.status = status;
        this.serverOrderId = server_order_id;
        this.isAvailableWifiOrder = is_available_wifi_order;
        this.isPaidWifi = is_paid_wifi;
        this.createdTime = created_time;
        this.modifiedTime = modified_time;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears toursDao, so delete, update and refresh throw afterwards.
        toursDao = daoSession != null ? daoSession.getToursDao() : null;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDtstart() {
        return dtstart;
    }

    public void setDtstart(String dtstart) {
        this.dtstart = dtstart;
    }

    public String getDtend() {
        return dtend;
    }

    public void setDtend(String dtend) {
        this.dtend = dtend;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getServer_order_id() {
        return serverOrderId;
    }

    public void setServer_order_id(String server_order_id) {
        this.serverOrderId = server_order_id;
    }

    public Integer getIs_available_wifi_order() {
        return isAvailableWifiOrder;
    }

    public void setIs_available_wifi_order(Integer is_available_wifi_order) {
        this.isAvailableWifiOrder = is_available_wifi_order;
    }


    public Integer getIs_paid_wifi() {
        return isPaidWifi;
    }

    public void setIs_paid_wifi(Integer is_paid_wifi) {
        this.isPaidWifi = is_paid_wifi;
    }

    public Long getCreated_time() {
        return createdTime;
    }

    public void setCreated_time(Long created_time) {
        this.createdTime = created_time;
    }

    public Long getModified_time() {
        return modifiedTime;
    }

    public void setModified_time(Long modified_time) {
        this.modifiedTime = modified_time;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Wifi> getWifiList() {
        // The query runs outside the lock, so two threads may both query. The first result stored
        // wins, and every caller then gets that same list instance.
        if (wifiList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // id is unboxed into the long parameter of _queryTours_WifiList. An entity without an
            // id, one never inserted, fails here with NullPointerException.
            List<Wifi> wifiListNew = daoSession.getWifiDao()._queryTours_WifiList(id);
            synchronized (this) {
                if(wifiList == null) {
                    wifiList = wifiListNew;
                }
            }
        }
        return wifiList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWifiList() {
        // Only clears the cache. The next getWifiList call queries again and needs an attached
        // session.
        wifiList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<WifiDetails> getWifiDetailsList() {
        // Same lazy pattern as getWifiList: a detached entity throws, the query runs unlocked, and
        // the first stored result is kept.
        if (wifiDetailsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<WifiDetails> wifiDetailsListNew = daoSession.getWifiDetailsDao()._queryTours_WifiDetailsList(id);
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

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CalendarEvents> getCalendarEventsList() {
        // Same lazy pattern as getWifiList. Only a reset or a new instance picks up calendar
        // events added later.
        if (calendarEventsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<CalendarEvents> calendarEventsListNew = daoSession.getCalendarEventsDao()._queryTours_CalendarEventsList(id);
            synchronized (this) {
                if(calendarEventsList == null) {
                    calendarEventsList = calendarEventsListNew;
                }
            }
        }
        return calendarEventsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCalendarEventsList() {
        calendarEventsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<WifiLogs> getWifiLogsList() {
        // Same lazy pattern as getWifiList. The list is a snapshot, so later inserts of logs are
        // not seen until resetWifiLogsList.
        if (wifiLogsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<WifiLogs> wifiLogsListNew = daoSession.getWifiLogsDao()._queryTours_WifiLogsList(id);
            synchronized (this) {
                if(wifiLogsList == null) {
                    wifiLogsList = wifiLogsListNew;
                }
            }
        }
        return wifiLogsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWifiLogsList() {
        wifiLogsList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Needs an attached session, because toursDao is only set by __setDaoSession.
        if (toursDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        toursDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (toursDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        toursDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (toursDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        toursDao.refresh(this);
    }
}
