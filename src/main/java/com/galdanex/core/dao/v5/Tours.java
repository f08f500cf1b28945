package com.galdanex.core.dao.v5;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Tours.java
 * <p>
 * 서버 스케쥴 DB
 * </p>
 */
public class Tours {

    /**
     * 와이파이 서비스 할당 x
     */
    public static final int NOT_AVAILABLE_WIFI_ORDER = 0;
    /**
     * 와이파이 서비스 할당 o
     */
    public static final int AVAILABLE_WIFI_ORDER = 1;
    /**
     * 유료 와이파이 아님
     */
    public static final int NOT_PAID_WIFI = 0;
    /**
     * 유료 와이파이
     */
    public static final int PAID_WIFI = 1;
    /**
     * Status values are stored as these one-letter strings, so compare them with equals, not ==.
     */
    public static final String STATUS_READY = "R";
    /**
     * 현재 렌탈중인 스케쥴
     */
    public static final String STATUS_ACTIVE = "A";
    public static final String STATUS_EXPIRE = "E";
    private Long id;
    /**
     * 유저 아이디
     */
    private String userId;
    /**
     * 스케쥴 이름
     */
    private String title;
    /**
     * 스케쥴 국가
     */
    private String country;
    /**
     * 스케줄 시작일시
     */
    private String dtstart;
    /**
     * 스케줄 종료일시
     */
    private String dtend;
    /**
     * 스케줄 현황 (STATUS_READY, STATUS_ACTIVE, STATUS_EXPIRE)
     */
    private String status;
    /**
     * 서버에서 할당하는 주문번호
     */
    private String serverOrderId;
    /**
     * 1 : 와이파이 주문됨, 0 : 와이파이 주문 x
     */
    private Integer isAvailableWifiOrder;
    /**
     * 1 : 유료 와이파이, 0 : 무료 와이파이
     */
    private Integer isPaidWifi;
    /**
     * 생성 날짜
     */
    private Long createdTime;
    /**
     * 수정 날짜
     */
    private Long modifiedTime;
    /**
     * 와이파이 정보 리스트
     */
    private List<Wifi> wifiList;
    /**
     * Like the lists around it, loaded lazily from WifiDetailsDao by this tour's id.
     */
    private List<WifiDetails> wifiDetailsList;
    /**
     * 일정 정보 리스트
     */
    private List<CalendarEvents> calendarEventsList;
    /**
     * 와이파이 로그 정보 리스트
     */
    private List<WifiLogs> wifiLogsList;
    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;
    /**
     * Used for active entity operations.
     */
    private transient ToursDao toursDao;

    public Tours() {
    }

    public Tours(Long id) {
        this.id = id;
    }

    /**
     * Fills every persisted field; the relation lists stay null until first accessed.
     */
    public Tours(Long id, String userId, String title, String country, String dtstart, String dtend, String status,
                 String server_order_id, Integer is_available_wifi_order, Integer is_paid_wifi, Long created_time, Long
                         modified_time) {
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

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity; relation getters and delete, update and refresh then
        // throw DaoException.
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

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Wifi> getWifiList() {
        // Lazy load. The query runs outside the lock, and its result is stored only if no other
        // thread stored one first, so concurrent first callers share one list and the extra result
        // is dropped. The list stays cached, so later row changes are not seen until
        // resetWifiList().
        if (wifiList == null) {
            // A Tours not loaded or attached through a DaoSession has no session and cannot
            // resolve its relations.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Wifi> wifiListNew = daoSession.getWifiDao()._queryTours_WifiList(id);
            synchronized (this) {
                if (wifiList == null) {
                    wifiList = wifiListNew;
                }
            }
        }
        return wifiList;
    }

    /**
     * Clears the cached list so the next getWifiList() queries again, which is needed after
     * WifiDao rows for this tour change.
     */
    public synchronized void resetWifiList() {
        wifiList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<WifiDetails> getWifiDetailsList() {
        // Same lazy, cached load as getWifiList(), keyed by this tour's id; resetWifiDetailsList()
        // forces a new query.
        if (wifiDetailsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<WifiDetails> wifiDetailsListNew = daoSession.getWifiDetailsDao()._queryTours_WifiDetailsList(id);
            synchronized (this) {
                if (wifiDetailsList == null) {
                    wifiDetailsList = wifiDetailsListNew;
                }
            }
        }
        return wifiDetailsList;
    }

    public synchronized void resetWifiDetailsList() {
        wifiDetailsList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CalendarEvents> getCalendarEventsList() {
        // Same lazy, cached load, keyed by this tour's id; resetCalendarEventsList() forces a new
        // query.
        if (calendarEventsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<CalendarEvents> calendarEventsListNew = daoSession.getCalendarEventsDao()
                    ._queryTours_CalendarEventsList(id);
            synchronized (this) {
                if (calendarEventsList == null) {
                    calendarEventsList = calendarEventsListNew;
                }
            }
        }
        return calendarEventsList;
    }

    public synchronized void resetCalendarEventsList() {
        calendarEventsList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<WifiLogs> getWifiLogsList() {
        // Same lazy, cached load, keyed by this tour's id; resetWifiLogsList() forces a new query.
        if (wifiLogsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<WifiLogs> wifiLogsListNew = daoSession.getWifiLogsDao()._queryTours_WifiLogsList(id);
            synchronized (this) {
                if (wifiLogsList == null) {
                    wifiLogsList = wifiLogsListNew;
                }
            }
        }
        return wifiLogsList;
    }

    public synchronized void resetWifiLogsList() {
        wifiLogsList = null;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // toursDao is set only through __setDaoSession, so an entity built with new and never
        // attached throws here instead of writing.
        if (toursDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        toursDao.delete(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (toursDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        toursDao.update(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (toursDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        toursDao.refresh(this);
    }

}
