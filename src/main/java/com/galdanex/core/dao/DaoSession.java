/*
 * Builds, for one open SQLiteDatabase, a DAO for each of the 16 entity types and exposes a getter
 * for each. The constructor copies each DaoConfig from the shared map and gives the copy its own
 * identity scope of the requested type. It then creates each DAO on that copy and registers it
 * with the base session under its entity class. Attached entities such as CalendarEvents and
 * Calendars reach sibling DAOs through these getters to resolve relations. clear empties every
 * identity scope at once without touching stored rows.
 */
package com.galdanex.core.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, each a private clone, so identity-scope state belongs to this session
     * alone.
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
     * Created once in the constructor and final, so each getter returns the same instance for the
     * whole life of the session.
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
        // super(db) must run first; the base session holds the database and the entity-to-DAO
        // registry that registerDao fills below.
        super(db);

        // The clone gives this session its own copy, so initIdentityScope leaves the map's
        // template untouched for other sessions. A class missing from the map makes get return
        // null, and the clone call then throws and aborts construction.
        calendarsConfig = daoConfigMap.get(CalendarsDao.class).clone();
        // The scope type controls how loaded entities are cached: with IdentityScopeType.Session,
        // two loads of id 5 return the same object instead of two copies.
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

        // The DAOs are built only after every config has its identity scope, because each DAO
        // constructor takes its config and this session.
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

        // Registration lets the base session's generic entity methods pick the DAO from the
        // entity's class; an insert of a Calendars object, for example, goes to calendarsDao.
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
     * Empties each cache so later loads read fresh rows and build new objects. Objects already
     * handed out are neither changed nor written back, and rows in the database are unaffected.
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
     * Each getter returns the instance built in the constructor; CalendarEvents and Calendars call
     * these to load related rows.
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

    public WifiRouterLogDao getWifiRouterLogDao() {
        return wifiRouterLogDao;
    }

}
