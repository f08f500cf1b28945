package com.galdanex.core.dao.v4;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity for one tour. Its id is the key that the Wifi, WifiDetails, CalendarEvents and WifiLogs
 * lists are queried by. The relation lists and delete/update/refresh need a DaoSession, which is
 * set through __setDaoSession.
 */
public class Tours {
	
	/**
	 * Values for isPaidWifi. The field is an Integer, so it can also be null when unset.
	 */
	public static final int NOT_PAID_WIFI = 0;
	public static final int PAID_WIFI = 1;
	
	/**
	 * Values for isAvailableWifiOrder, which is also a nullable Integer.
	 */
	public static final int NOT_AVAILABLE_WIFI_ORDER = 0;
	public static final int AVAILABLE_WIFI_ORDER = 1;
	
	// status
	public static final String STATUS_ACTIVE = "A"; 
	public static final String STATUS_READY = "R"; 
	public static final String STATUS_EXPIRE = "E"; 
	
	//-1. Server ID.
	private String serverOrderId;
	
	//-2. indicated that if it able to buy wifi in app.
	private Integer isAvailableWifiOrder;
	
	//-3. wifi is paid ?
	private Integer isPaidWifi;
	
	private Long createdTime;
	private Long modifiedTime;
	
    private Long id;
    
    private String userId;
    private String title;
    private String country;
    private String dtstart;
    private String dtend;
    private String status;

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
     * The server order, the two wifi flags and the timestamps come after status here, not in field
     * declaration order, so callers must match this argument order.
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
        // A null session detaches the entity because toursDao becomes null too. After that, every
        // relation getter and delete, update and refresh throw DaoException.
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
        // Nothing is queried while a list is cached, so a detached entity can still return a list
        // it loaded earlier.
        if (wifiList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WifiDao targetDao = daoSession.getWifiDao();
            // id is unboxed into the long parameter, so an entity without an id throws
            // NullPointerException here.
            List<Wifi> wifiListNew = targetDao._queryTours_WifiList(id);
            // The query runs outside the lock, and its result is stored only if no other thread
            // stored one first. Concurrent first calls therefore all get the same list, at the
            // cost of a possible duplicate query.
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
        // Only the cache is cleared, and the next getWifiList call queries again. Lists already
        // handed out keep their old contents.
        wifiList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<WifiDetails> getWifiDetailsList() {
        // Same lazy, first-writer-wins load as getWifiList, queried by this tour's id.
        if (wifiDetailsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WifiDetailsDao targetDao = daoSession.getWifiDetailsDao();
            List<WifiDetails> wifiDetailsListNew = targetDao._queryTours_WifiDetailsList(id);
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
        // Clears only the cache; the next getWifiDetailsList call queries again.
        wifiDetailsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CalendarEvents> getCalendarEventsList() {
        // Same lazy, first-writer-wins load as getWifiList, queried by this tour's id.
        if (calendarEventsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarEventsDao targetDao = daoSession.getCalendarEventsDao();
            List<CalendarEvents> calendarEventsListNew = targetDao._queryTours_CalendarEventsList(id);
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
        // Same lazy, first-writer-wins load as getWifiList, queried by this tour's id.
        if (wifiLogsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WifiLogsDao targetDao = daoSession.getWifiLogsDao();
            List<WifiLogs> wifiLogsListNew = targetDao._queryTours_WifiLogsList(id);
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
        // Cached relation lists are not cleared by delete, so call the reset methods if this
        // object stays in use.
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
