package com.galdanex.core.dao.v3;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "TOURS".
 */
public class Tours {

    /**
     * These single-letter codes are the values meant for status. setStatus does not check them, so
     * any string can be stored.
     */
    public static final String STATUS_READY = "R";
    public static final String STATUS_ACTIVE = "A";
    public static final String STATUS_EXPIRE = "E";

    /**
     * isPaidWifi holds 1 or 0. It is a boxed Integer, so it can also be null when the column is
     * empty.
     */
    public static final int PAID_WIFI = 1;
    public static final int NOT_PAID_WIFI = 0;

    /**
     * isAvailableWifiOrder holds 1 or 0, or null when the column is empty.
     */
    public static final int AVAILABLE_WIFI_ORDER = 1;
    public static final int NOT_AVAILABLE_WIFI_ORDER = 0;

    private Long id;
    private String title;
    private String country;
    private String dtstart;
    private String dtend;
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

    public Tours(Long id, String title, String country, String dtstart, String dtend, String status, String server_order_id, Integer is_available_wifi_order, Integer is_paid_wifi, Long created_time, Long modified_time) {
        this.id = id;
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
        // Passing null detaches the entity. After that, the relation getters and delete, update
        // and refresh throw DaoException.
        toursDao = daoSession != null ? daoSession.getToursDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
        // The query runs outside the lock, so two threads may both query. Only the first result
        // stored inside the synchronized block is kept.
        if (wifiList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query takes a primitive long, so a Tours whose id is still null (never inserted)
            // throws NullPointerException here.
            List<Wifi> wifiListNew = daoSession.getWifiDao()._queryTours_WifiList(id);
            synchronized (this) {
                if (wifiList == null) {
                    wifiList = wifiListNew;
                }
            }
        }
        // This is the cached list. Edits to it are not saved, and it stays stale until
        // resetWifiList is called.
        return wifiList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWifiList() {
        // This is synchronized to match the guarded assignment in the getter, so a reset cannot
        // interleave with that store.
        wifiList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<WifiDetails> getWifiDetailsList() {
        if (wifiDetailsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The same lazy pattern applies: a null id fails on unboxing, and the first stored
            // result wins.
            List<WifiDetails> wifiDetailsListNew = daoSession.getWifiDetailsDao()._queryTours_WifiDetailsList(id);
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

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CalendarEvents> getCalendarEventsList() {
        if (calendarEventsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The same lazy pattern applies: a null id fails on unboxing, and the first stored
            // result wins.
            List<CalendarEvents> calendarEventsListNew = daoSession.getCalendarEventsDao()._queryTours_CalendarEventsList(id);
            synchronized (this) {
                if (calendarEventsList == null) {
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
        if (wifiLogsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The same lazy pattern applies: a null id fails on unboxing, and the first stored
            // result wins.
            List<WifiLogs> wifiLogsListNew = daoSession.getWifiLogsDao()._queryTours_WifiLogsList(id);
            synchronized (this) {
                if (wifiLogsList == null) {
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
        // toursDao is null until the entity is loaded or inserted through a session, and again
        // after __setDaoSession(null).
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
