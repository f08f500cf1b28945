/*
 * Backs the single-day calendar screen. It loads the selected day's events through the DAO and
 * keeps them in a list. It deletes an event together with its alarm, then tells the view which
 * event to show next. The selected date lives in the shared options object, which the title, the
 * date key and goSelectedDate all read or write. goSelectedDate does not call the view; it posts a
 * reload event on the default EventBus carrying the request code, the event id and the new date
 * key.
 */
package com.galdanex.core.presenter;

import android.support.annotation.NonNull;

import com.galdanex.core.dao.Alarm;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.view.IDayView;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class CalDayPresenter extends BasePresenter {

    private IDayView view;
    /**
     * Filled only by setDayListEventData and read by findOtherEventId, so it holds whatever day
     * was loaded last.
     */
    private List<CalendarEvents> dayListEventData;

    @Inject
    public CalDayPresenter(TIASpiceManager spiceManager, TIAService tiaService,
                           TIAFileService tiaFileService, TIAOptions tiaOptions,
                           TIADao tiaDao) {
        super(spiceManager, tiaService, tiaFileService, tiaOptions, tiaDao);
    }

    public void setView(@NonNull IDayView view) {
        this.view = view;
    }

    public boolean onBackPressed() {
        return true;
    }

    public void setDayListEventData(Calendar cal) {
        // The same Calendar is passed as both the start and the end of the period.
        dayListEventData = tiaDao.getCalEventsFromPeriod(cal, cal);
    }

    public String getImageFilePath(String fileUrl) {
        // Prefixing the file scheme turns the local asset path into a URI string.
        return "file://" + tiaFileService.getFullPathForTourAsset(fileUrl);
    }

    public List<CalendarEvents> getDayListEventData() {
        return dayListEventData;
    }

    public String getTitle() {
        return DateTimeHelper.getYearMonthDayWeekToString(tiaOptions.getSelectedDate());
    }

    // Returns the id of the first listed event other than the given one, or -1 if there is none.
    private long findOtherEventId(long deletedEventId) {
        for (CalendarEvents calEvent : dayListEventData) {
            if (calEvent.getId() != deletedEventId) {
                return calEvent.getId();
            }
        }

        return -1;
    }

    public void deleteEvent(long eventId) {
        // The alarm is looked up before the event row is removed; alarmId stays 0 when the event
        // has no alarm.
        Alarm alarm = tiaDao.getAlarmByEventId(eventId);
        if (tiaDao.deleteCalEventById(eventId)) {
            long alarmId = 0;
            if (alarm != null) {
                alarmId = alarm.getId();
                tiaDao.deleteAlarm(alarmId);
            }

            // Runs only when the DAO reports the event deleted; the view gets the next event to
            // show (or -1) and the id of the removed alarm.
            view.deleteSuccessAndReload(findOtherEventId(eventId), alarmId);
        }
    }

    public void goSelectedDate(int requestCode, long eventId, int year, int month, int day) {
        // set(year, month, day) keeps the time of day already held, and month is zero-based as in
        // Calendar.
        tiaOptions.getMainStartDate().set(year, month, day);
        tiaOptions.setSelectedDate(tiaOptions.getMainStartDate());

        EventBus.getDefault().post(new ResultEvent.ReloadTIACalDayFragmentEvent(requestCode, eventId,
                DateTimeHelper.getYearMonthDayForKey(tiaOptions.getSelectedDate())));
    }

    public Calendar getCurrentDate() {
        return tiaOptions.getSelectedDate();
    }

    public void setCurrentDate(Calendar calSel) {
        tiaOptions.setSelectedDate(calSel);
    }

    public String getCurrentDateForKey() {
        return DateTimeHelper.getYearMonthDayForKey(tiaOptions.getSelectedDate());
    }
}
