/*
 * Builds one DAO for each of sixteen entity types on a single database connection and keeps them
 * for the session's lifetime. For each type, the constructor clones the DAO's config from the
 * master's map, gives the clone an identity scope of the requested type, creates the DAO from that
 * clone and this session, and registers it under its entity class. Attached entities reach related
 * DAOs through the getters, and clear empties every identity scope at once.
 */
package com.galdanex.core.dao.v6;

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
     * Per-session copies of the master's configs; each holds this session's identity scope, which
     * clear empties.
     */
    private final DaoConfig calendarsConfig;
    private final DaoConfig toursConfig;
    private final DaoConfig wifiConfig;
    private final DaoConfig wifiDetailsConfig;
    private final DaoConfig calendarEventsConfig;
    private final DaoConfig alarmConfig;
    private final DaoConfig alarmMsgConfig;
    private final DaoConfig wifiLogsConfig;
    private final DaoConfig configDataConfig;
    private final DaoConfig advertiseCategoryConfig;
    private final DaoConfig mainBannerConfig;
    private final DaoConfig advertiserConfig;
    private final DaoConfig advertiserBannerConfig;
    private final DaoConfig advertiserCouponConfig;
    private final DaoConfig advertiseClickLogConfig;
    private final DaoConfig wifiRouterLogConfig;

    /**
     * One DAO per entity, created once in the constructor; each getter returns the same instance
     * for the session's lifetime.
     */
    private final CalendarsDao calendarsDao;
    private final ToursDao toursDao;
    private final WifiDao wifiDao;
    private final WifiDetailsDao wifiDetailsDao;
    private final CalendarEventsDao calendarEventsDao;
    private final AlarmDao alarmDao;
    private final AlarmMsgDao alarmMsgDao;
    private final WifiLogsDao wifiLogsDao;
    private final ConfigDataDao configDataDao;
    private final AdvertiseCategoryDao advertiseCategoryDao;
    private final MainBannerDao mainBannerDao;
    private final AdvertiserDao advertiserDao;
    private final AdvertiserBannerDao advertiserBannerDao;
    private final AdvertiserCouponDao advertiserCouponDao;
    private final AdvertiseClickLogDao advertiseClickLogDao;
    private final WifiRouterLogDao wifiRouterLogDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db, and every DAO built below runs against this same connection.
        super(db);

        // Cloning gives this session its own config and identity scope, so entities cached here
        // are not shared with other sessions. If CalendarsDao was never registered, get returns
        // null and the clone fails.
        calendarsConfig = daoConfigMap.get(CalendarsDao.class).clone();
        // The type decides the caching; for example, Session keeps one object per key, so two
        // loads of the same row return the same instance.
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

        configDataConfig = daoConfigMap.get(ConfigDataDao.class).clone();
        configDataConfig.initIdentityScope(type);

        advertiseCategoryConfig = daoConfigMap.get(AdvertiseCategoryDao.class).clone();
        advertiseCategoryConfig.initIdentityScope(type);

        mainBannerConfig = daoConfigMap.get(MainBannerDao.class).clone();
        mainBannerConfig.initIdentityScope(type);

        advertiserConfig = daoConfigMap.get(AdvertiserDao.class).clone();
        advertiserConfig.initIdentityScope(type);

        advertiserBannerConfig = daoConfigMap.get(AdvertiserBannerDao.class).clone();
        advertiserBannerConfig.initIdentityScope(type);

        advertiserCouponConfig = daoConfigMap.get(AdvertiserCouponDao.class).clone();
        advertiserCouponConfig.initIdentityScope(type);

        advertiseClickLogConfig = daoConfigMap.get(AdvertiseClickLogDao.class).clone();
        advertiseClickLogConfig.initIdentityScope(type);

        wifiRouterLogConfig = daoConfigMap.get(WifiRouterLogDao.class).clone();
        wifiRouterLogConfig.initIdentityScope(type);

        // Every config is ready before any DAO is built. Each DAO also receives this session,
        // which is how its entities reach the other DAOs.
        calendarsDao = new CalendarsDao(calendarsConfig, this);
        toursDao = new ToursDao(toursConfig, this);
        wifiDao = new WifiDao(wifiConfig, this);
        wifiDetailsDao = new WifiDetailsDao(wifiDetailsConfig, this);
        calendarEventsDao = new CalendarEventsDao(calendarEventsConfig, this);
        alarmDao = new AlarmDao(alarmConfig, this);
        alarmMsgDao = new AlarmMsgDao(alarmMsgConfig, this);
        wifiLogsDao = new WifiLogsDao(wifiLogsConfig, this);
        configDataDao = new ConfigDataDao(configDataConfig, this);
        advertiseCategoryDao = new AdvertiseCategoryDao(advertiseCategoryConfig, this);
        mainBannerDao = new MainBannerDao(mainBannerConfig, this);
        advertiserDao = new AdvertiserDao(advertiserConfig, this);
        advertiserBannerDao = new AdvertiserBannerDao(advertiserBannerConfig, this);
        advertiserCouponDao = new AdvertiserCouponDao(advertiserCouponConfig, this);
        advertiseClickLogDao = new AdvertiseClickLogDao(advertiseClickLogConfig, this);
        wifiRouterLogDao = new WifiRouterLogDao(wifiRouterLogConfig, this);

        // Maps each entity class to its DAO so the base class's generic entity operations can pick
        // the DAO from the object's class.
        registerDao(Calendars.class, calendarsDao);
        registerDao(Tours.class, toursDao);
        registerDao(Wifi.class, wifiDao);
        registerDao(WifiDetails.class, wifiDetailsDao);
        registerDao(CalendarEvents.class, calendarEventsDao);
        registerDao(Alarm.class, alarmDao);
        registerDao(AlarmMsg.class, alarmMsgDao);
        registerDao(WifiLogs.class, wifiLogsDao);
        registerDao(ConfigData.class, configDataDao);
        registerDao(AdvertiseCategory.class, advertiseCategoryDao);
        registerDao(MainBanner.class, mainBannerDao);
        registerDao(Advertiser.class, advertiserDao);
        registerDao(AdvertiserBanner.class, advertiserBannerDao);
        registerDao(AdvertiserCoupon.class, advertiserCouponDao);
        registerDao(AdvertiseClickLog.class, advertiseClickLogDao);
        registerDao(WifiRouterLog.class, wifiRouterLogDao);
    }
    
    /**
     * After this, loads read the database again and return new objects, while objects handed out
     * earlier are no longer the cached instances.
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
        configDataConfig.getIdentityScope().clear();
        advertiseCategoryConfig.getIdentityScope().clear();
        mainBannerConfig.getIdentityScope().clear();
        advertiserConfig.getIdentityScope().clear();
        advertiserBannerConfig.getIdentityScope().clear();
        advertiserCouponConfig.getIdentityScope().clear();
        advertiseClickLogConfig.getIdentityScope().clear();
        wifiRouterLogConfig.getIdentityScope().clear();
    }

    /**
     * CalendarEvents.getCalendars calls this to load the calendar an event belongs to.
     */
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

    /**
     * Also read by CalendarEvents.__setDaoSession to bind the entity's own DAO for delete, update
     * and refresh.
     */
    public CalendarEventsDao getCalendarEventsDao() {
        return calendarEventsDao;
    }

    /**
     * CalendarEvents.getAlarmList queries its alarms through this DAO.
     */
    public AlarmDao getAlarmDao() {
        return alarmDao;
    }

    public AlarmMsgDao getAlarmMsgDao() {
        return alarmMsgDao;
    }

    public WifiLogsDao getWifiLogsDao() {
        return wifiLogsDao;
    }

    public ConfigDataDao getConfigDataDao() {
        return configDataDao;
    }

    public AdvertiseCategoryDao getAdvertiseCategoryDao() {
        return advertiseCategoryDao;
    }

    public MainBannerDao getMainBannerDao() {
        return mainBannerDao;
    }

    public AdvertiserDao getAdvertiserDao() {
        return advertiserDao;
    }

    public AdvertiserBannerDao getAdvertiserBannerDao() {
        return advertiserBannerDao;
    }

    public AdvertiserCouponDao getAdvertiserCouponDao() {
        return advertiserCouponDao;
    }

    public AdvertiseClickLogDao getAdvertiseClickLogDao() {
        return advertiseClickLogDao;
    }

    /**
     * Returns the WifiRouterLogDao built in the constructor, like the other getters.
     */
    public WifiRouterLogDao getWifiRouterLogDao() { return wifiRouterLogDao; }
}
