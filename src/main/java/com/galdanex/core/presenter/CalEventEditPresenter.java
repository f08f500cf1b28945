/*
 * Saves a calendar event from the edit screen, applies the chosen alarm change, and reports the
 * resulting event and alarm ids back to the view. It also reads the stored event, its calendar,
 * the current user name and the default start time through the injected DAO, service and options
 * objects.
 */
package com.galdanex.core.presenter;

import android.support.annotation.NonNull;

import com.galdanex.core.view.fragment.CalEventEditFragment;
import com.galdanex.core.dao.Alarm;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.dao.Calendars;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.view.IEventEditView;

import java.util.Calendar;

import javax.inject.Inject;

public class CalEventEditPresenter extends BasePresenter {

    private IEventEditView view;

    @Inject
    public CalEventEditPresenter(TIASpiceManager spiceManager, TIAService tiaService,
                                 TIAFileService tiaFileService, TIAOptions tiaOptions,
                                 TIADao tiaDao) {
        super(spiceManager, tiaService, tiaFileService, tiaOptions, tiaDao);
    }

    public void setView(@NonNull IEventEditView view) {
        this.view = view;
    }

    public boolean onBackPressed() {
        return true;
    }

    // alarmAction: 1 inserts, 2 updates and 3 deletes the event's alarm.
    public void saveEvent(CalendarEvents newCalEvent, Alarm alarm, int alarmAction, long eventId) {
        // Stays -1 when alarmAction matches none of the three actions, so the view can tell that
        // no alarm was touched.
        long alarmId = -1;

        // Read once so that a new alarm gets the same created and modified time.
        long now = System.currentTimeMillis();
        // A negative id marks a new event; it is inserted under the current user, and eventId is
        // replaced by the id the DAO returns.
        if (eventId < 0) {
            newCalEvent.setUserId(tiaService.userID);
            eventId = tiaDao.insertCalEvent(newCalEvent);
        } else {
            newCalEvent.setId(eventId);
            tiaDao.updateCalEvent(newCalEvent);
        }

        // The event is saved first so that a new alarm links to a valid event id, including one
        // just inserted. For any of the three actions alarm must be non-null, and change and
        // remove use the id it already carries.
        if (alarmAction == CalEventEditFragment.ALARM_ACTION_ADD) {
            alarm.setUserId(tiaService.userID);
            alarm.setCreated_time(now);
            alarm.setModified_time(now);
            alarm.setCalendar_event_id(eventId);
            alarmId = tiaDao.insertAlarm(alarm);
        } else if (alarmAction == CalEventEditFragment.ALARM_ACTION_CHANGE) {
            alarmId = alarm.getId();
            alarm.setModified_time(now);
            tiaDao.updateAlarm(alarm);
        } else if (alarmAction == CalEventEditFragment.ALARM_ACTION_REMOVE) {
            alarmId = alarm.getId();
            tiaDao.deleteAlarm(alarmId);
        }

        view.saveDone(eventId, alarmId, alarmAction);
    }

    public CalendarEvents getEventData(Long eventId) {
        return tiaDao.getCalEventById(eventId);
    }

    public String getAuthor() {
        return tiaService.userName;
    }

    public Calendars getCalendar(long calId) {
        return tiaDao.getCalendarsById(calId);
    }

    public Calendar getCurrentDate() {
        return tiaOptions.getSelectedDateEventStartTime();
    }
}
