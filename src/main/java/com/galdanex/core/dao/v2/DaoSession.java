/*
 * Builds the session's DAOs for the four calendar entity types from a shared configuration map and
 * registers each against its entity class. Each config is cloned and given its own identity scope,
 * so entities cached by this session are not shared with other sessions built from the same map.
 * The getters return the same DAO instances for the life of the session, and clear empties all
 * four identity scopes at once.
 */
package com.galdanex.core.dao.v2;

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

    private final DaoConfig calendarsConfig;
    private final DaoConfig calendarEventsConfig;
    private final DaoConfig calendarEventRemindersConfig;
    private final DaoConfig calendarEventAssetsConfig;

    private final CalendarsDao calendarsDao;
    private final CalendarEventsDao calendarEventsDao;
    private final CalendarEventRemindersDao calendarEventRemindersDao;
    private final CalendarEventAssetsDao calendarEventAssetsDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the four DAO classes; a missing one makes get
        // return null and clone throw. Cloning keeps initIdentityScope from altering the shared
        // config.
        calendarsConfig = daoConfigMap.get(CalendarsDao.class).clone();
        calendarsConfig.initIdentityScope(type);

        calendarEventsConfig = daoConfigMap.get(CalendarEventsDao.class).clone();
        calendarEventsConfig.initIdentityScope(type);

        calendarEventRemindersConfig = daoConfigMap.get(CalendarEventRemindersDao.class).clone();
        calendarEventRemindersConfig.initIdentityScope(type);

        calendarEventAssetsConfig = daoConfigMap.get(CalendarEventAssetsDao.class).clone();
        calendarEventAssetsConfig.initIdentityScope(type);

        // Configs are prepared before any DAO is built because each DAO takes its identity scope
        // from its config; passing this lets the DAOs attach the session to the entities they
        // load.
        calendarsDao = new CalendarsDao(calendarsConfig, this);
        calendarEventsDao = new CalendarEventsDao(calendarEventsConfig, this);
        calendarEventRemindersDao = new CalendarEventRemindersDao(calendarEventRemindersConfig, this);
        calendarEventAssetsDao = new CalendarEventAssetsDao(calendarEventAssetsConfig, this);

        // Registration lets the generic AbstractDaoSession methods find the right DAO from an
        // entity's class.
        registerDao(Calendars.class, calendarsDao);
        registerDao(CalendarEvents.class, calendarEventsDao);
        registerDao(CalendarEventReminders.class, calendarEventRemindersDao);
        registerDao(CalendarEventAssets.class, calendarEventAssetsDao);
    }
    
    /**
     * Drops only cached instances; the database is untouched, entities already held keep their
     * state, and later loads create new instances.
     */
    public void clear() {
        calendarsConfig.getIdentityScope().clear();
        calendarEventsConfig.getIdentityScope().clear();
        calendarEventRemindersConfig.getIdentityScope().clear();
        calendarEventAssetsConfig.getIdentityScope().clear();
    }

    public CalendarsDao getCalendarsDao() {
        return calendarsDao;
    }

    public CalendarEventsDao getCalendarEventsDao() {
        return calendarEventsDao;
    }

    public CalendarEventRemindersDao getCalendarEventRemindersDao() {
        return calendarEventRemindersDao;
    }

    public CalendarEventAssetsDao getCalendarEventAssetsDao() {
        return calendarEventAssetsDao;
    }

}
