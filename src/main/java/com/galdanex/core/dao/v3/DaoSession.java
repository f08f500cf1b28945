/*
 * Groups eight DAOs that share one SQLiteDatabase and gives each of them its own entity cache. The
 * constructor clones each DAO's config from the caller's map, sets up an identity scope of the
 * requested type on the clone, builds the DAO around that clone and this session, and registers it
 * under its entity class. The getters return those same DAO instances, and clear empties all eight
 * caches at once.
 */
package com.galdanex.core.dao.v3;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned configs owned by this session; each holds the identity scope its DAO uses, and clear
     * reaches the scopes through these fields.
     */
    private final DaoConfig calendarsConfig;
    private final DaoConfig toursConfig;
    private final DaoConfig wifiConfig;
    private final DaoConfig wifiDetailsConfig;
    private final DaoConfig calendarEventsConfig;
    private final DaoConfig alarmConfig;
    private final DaoConfig alarmMsgConfig;
    private final DaoConfig wifiLogsConfig;

    private final CalendarsDao calendarsDao;
    private final ToursDao toursDao;
    private final WifiDao wifiDao;
    private final WifiDetailsDao wifiDetailsDao;
    private final CalendarEventsDao calendarEventsDao;
    private final AlarmDao alarmDao;
    private final AlarmMsgDao alarmMsgDao;
    private final WifiLogsDao wifiLogsDao;

    /**
     * The map needs an entry for each of the eight DAO classes; if one is missing, get returns
     * null and the clone call throws NullPointerException. The one IdentityScopeType applies to
     * all eight.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the map's configs untouched, so two sessions built from the same map get
        // separate identity scopes and do not share cached entities.
        calendarsConfig = daoConfigMap.get(CalendarsDao.class).clone();
        calendarsConfig.initIdentityScope(type);

        toursConfig = daoConfigMap.get(ToursDao.class).clone();
        toursConfig.initIdentityScope(type);

        wifiConfig = daoConfigMap.get(WifiDao.class).clone();
        wifiConfig.initIdentityScope(type);

        wifiDetailsConfig = daoConfigMap.get(WifiDetailsDao.class).clone();
        wifiDetailsConfig.initIdentityScope(type);

        calendarEventsConfig = daoConfigMap.get(CalendarEventsDao.class).clone();
        calendarEventsConfig.initIdentityScope(type);

        alarmConfig = daoConfigMap.get(AlarmDao.class).clone();
        alarmConfig.initIdentityScope(type);

        alarmMsgConfig = daoConfigMap.get(AlarmMsgDao.class).clone();
        alarmMsgConfig.initIdentityScope(type);

        wifiLogsConfig = daoConfigMap.get(WifiLogsDao.class).clone();
        wifiLogsConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, because each DAO
        // keeps the config it is handed.
        calendarsDao = new CalendarsDao(calendarsConfig, this);
        toursDao = new ToursDao(toursConfig, this);
        wifiDao = new WifiDao(wifiConfig, this);
        wifiDetailsDao = new WifiDetailsDao(wifiDetailsConfig, this);
        calendarEventsDao = new CalendarEventsDao(calendarEventsConfig, this);
        alarmDao = new AlarmDao(alarmConfig, this);
        alarmMsgDao = new AlarmMsgDao(alarmMsgConfig, this);
        wifiLogsDao = new WifiLogsDao(wifiLogsConfig, this);

        // Registration keys each DAO by entity class, which lets AbstractDaoSession route calls
        // such as insert(entity) to the matching DAO.
        registerDao(Calendars.class, calendarsDao);
        registerDao(Tours.class, toursDao);
        registerDao(Wifi.class, wifiDao);
        registerDao(WifiDetails.class, wifiDetailsDao);
        registerDao(CalendarEvents.class, calendarEventsDao);
        registerDao(Alarm.class, alarmDao);
        registerDao(AlarmMsg.class, alarmMsgDao);
        registerDao(WifiLogs.class, wifiLogsDao);
    }
    
    /**
     * Empties every identity scope. Entities already handed out are not changed, but later loads
     * read fresh rows and create new instances instead of returning cached ones.
     */
    public void clear() {
        calendarsConfig.getIdentityScope().clear();
        toursConfig.getIdentityScope().clear();
        wifiConfig.getIdentityScope().clear();
        wifiDetailsConfig.getIdentityScope().clear();
        calendarEventsConfig.getIdentityScope().clear();
        alarmConfig.getIdentityScope().clear();
        alarmMsgConfig.getIdentityScope().clear();
        wifiLogsConfig.getIdentityScope().clear();
    }

    public CalendarsDao getCalendarsDao() {
        return calendarsDao;
    }

    public ToursDao getToursDao() {
        return toursDao;
    }

    public WifiDao getWifiDao() {
        return wifiDao;
    }

    public WifiDetailsDao getWifiDetailsDao() {
        return wifiDetailsDao;
    }

    public CalendarEventsDao getCalendarEventsDao() {
        return calendarEventsDao;
    }

    public AlarmDao getAlarmDao() {
        return alarmDao;
    }

    public AlarmMsgDao getAlarmMsgDao() {
        return alarmMsgDao;
    }

    public WifiLogsDao getWifiLogsDao() {
        return wifiLogsDao;
    }

}
