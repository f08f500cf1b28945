package com.galdanex.core.dao.v6;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity for one tour row. It has four lazily loaded to-many relations, each queried by this
 * entity's id. The cached lists are not columns; they live only in this object until the matching
 * reset method clears them.
 */
public class Tours {

    public static final int AVAILABLE_WIFI_ORDER = 1;
    public static final int NOT_AVAILABLE_WIFI_ORDER = 0;
    public static final int PAID_WIFI = 1;
    public static final int NOT_PAID_WIFI = 0;
    public static final String STATUS_READY = "R";
    public static final String STATUS_ACTIVE = "A";
    public static final String STATUS_EXPIRE = "E";

    private Long id;
    private String userId;
    private String title;
    private String country;
    private String dtstart;
    private String dtend;
    private String status;
    private String serverOrderId;
    /**
     * The flags are boxed Integers, so besides the 1/0 constants above a value may also be null.
     */
    private Integer isAvailableWifiOrder;
    private Integer isPaidWifi;
    private Long createdTime;
    private Long modifiedTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ToursDao toursDao;

    public Tours() {
    }
    public Tours(Long id) {
        this.id = id;
    }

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
        // Passing null detaches the entity. toursDao becomes null, so delete, update and refresh
        // throw DaoException, and the relation getters also throw when the list is not cached yet.
        this.daoSession = daoSession;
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
        // The cache is not keyed by id. After setId the previously loaded list is still returned
        // until resetWifiList is called.
        if (wifiList ==null){
            if(daoSession == null){
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both load. id must be non-null
            // because it is unboxed into the long parameter of _queryTours_WifiList; a null id
            // throws NullPointerException.
            List<Wifi> newWifi = daoSession.getWifiDao()._queryTours_WifiList(id);
            synchronized (this){
                // Re-check under the lock so that a list assigned by another thread meanwhile is
                // kept and this thread's result is discarded.
                if (wifiList ==null){
                    wifiList = newWifi;
                }
            }
        }
        // The same list instance is returned on every call until a reset. Editing it changes
        // nothing in the database.
        return wifiList;
    }

    /**
     *  Resets a to-many relationship, making the next getter call to reload the data. */
    public synchronized void resetWifiList(){
        // Synchronized like the assignment in the getter, so the next getWifiList always queries
        // again.
        wifiList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<WifiDetails> getWifiDetailsList() {
        if (wifiDetailsList == null) {
            if(daoSession == null){
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same pattern as getWifiList: load outside the lock, keep the first result stored.
            List<WifiDetails> newWifiDetailsList = daoSession.getWifiDetailsDao()._queryTours_WifiDetailsList(id);
            synchronized (this){
                if (wifiDetailsList == null){
                    wifiDetailsList = newWifiDetailsList;
                }
            }
        }
        return wifiDetailsList;
    }

    /**
     *  Resets a to-many relationship, making the next getter call to reload the data. */
    public synchronized void resetWifiDetailsList() {
        wifiDetailsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CalendarEvents> getCalendarEventsList() {
        if (calendarEventsList == null) {
            if(daoSession == null){
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same pattern as getWifiList. The id passed here is the one current at the time of
            // the first call.
            List<CalendarEvents> newCalendarEventsList = daoSession.getCalendarEventsDao()._queryTours_CalendarEventsList(id);
            synchronized (this){
                if (calendarEventsList == null){
                    calendarEventsList = newCalendarEventsList;
                }
            }
        }
        return calendarEventsList;
    }

    /**
     *  Resets a to-many relationship, making the next getter call to reload the data. */
    public synchronized void resetCalendarEventsList() {
        calendarEventsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<WifiLogs> getWifiLogsList() {
        if (wifiLogsList == null) {
            if(daoSession == null){
                throw new DaoException("Entity is detached from DAO context");
            }
            List<WifiLogs> newWifiLogsList = daoSession.getWifiLogsDao()._queryTours_WifiLogsList(id);
            synchronized (this){
                if (wifiLogsList == null){
                    wifiLogsList = newWifiLogsList;
                }
            }
        }
        return wifiLogsList;
    }

    /**
     *  Resets a to-many relationship, making the next getter call to reload the data. */
    public synchronized void resetWifiLogsList() {
        wifiLogsList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // toursDao is non-null only after __setDaoSession received a non-null session.
        if(toursDao == null){
            throw new DaoException("Entity is detached from DAO context");
        }
        toursDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if(toursDao == null){
            throw new DaoException("Entity is detached from DAO context");
        }
        toursDao.update(this);
    }
    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if(toursDao == null){
            throw new DaoException("Entity is detached from DAO context");
        }
        toursDao.refresh(this);

    }

    /**
     * These caches are declared apart from the column fields; they are not read or written by the
     * DAO.
     */
    private List<Wifi> wifiList;
    private List<WifiDetails> wifiDetailsList;
    private List<CalendarEvents> calendarEventsList;
    private List<WifiLogs> wifiLogsList;
}
