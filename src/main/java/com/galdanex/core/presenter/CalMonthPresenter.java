/*
 * Feeds a month-grid calendar and its day list. getEvents turns the grid's visible date4j range
 * into a start-of-day to end-of-day pair of Calendars and asks the DAO for events grouped for the
 * grid. getDayEvents loads the events of the selected day, and both methods keep their last result
 * in a public field. The selected date is read and written through the shared options object.
 * goSelectedDate posts a reload event on the default EventBus after moving the start date.
 */
package com.galdanex.core.presenter;

import android.support.annotation.NonNull;

import com.roomorama.caldroid.model.EventModel;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.view.IBaseView;

import de.greenrobot.event.EventBus;

import hirondelle.date4j.DateTime;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class CalMonthPresenter extends BasePresenter {

    private IBaseView view;

    /**
     * Last result of getEvents; it is replaced on each call.
     */
    public HashMap<String, List<EventModel>> mCalEvents;
    /**
     * Last result of getDayEvents; it is replaced on each call.
     */
    public List<CalendarEvents> mDayCalEvents;

    @Inject
    public CalMonthPresenter(TIASpiceManager spiceManager, TIAService tiaService,
                             TIAFileService tiaFileService, TIAOptions tiaOptions,
                             TIADao tiaDao) {
        super(spiceManager, tiaService, tiaFileService, tiaOptions, tiaDao);
    }

    public void setView(@NonNull IBaseView view) {
        this.view = view;
    }

    @Override
    public void start() {
        super.start();

        checkUserId();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public boolean onBackPressed() {
        return true;
    }

    public void setSelectedDate(Date date) {
        // Calendar.getInstance uses the default time zone and locale for the conversion.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        tiaOptions.setSelectedDate(cal);
    }

    @Override
    public void setSelectedDate(Calendar cal) {
        tiaOptions.setSelectedDate(cal);
    }

    @Override
    public Calendar getSelectedDate() {
        return tiaOptions.getSelectedDate();
    }

    public HashMap<String, List<EventModel>> getEvents(DateTime startTime, DateTime endTime) {
        // The start is moved to 00:00:00 and the end to 23:59:59, so events anywhere on either
        // boundary day fall inside the range.
        Calendar cal1 = toCalendar(startTime, true);
        Calendar cal2 = toCalendar(endTime, false);

        mCalEvents = tiaDao.getCalEventsDataForCaldroid(cal1, cal2);
        return mCalEvents;
    }

    public List<CalendarEvents> getDayEvents() {
        Calendar calSel = tiaOptions.getSelectedDate();
        String selectedDateKey = String.format("%04d-%02d-%02d", calSel.get(Calendar.YEAR),
                calSel.get(Calendar.MONTH) + 1, calSel.get(Calendar.DAY_OF_MONTH));

        // The DAO receives the selected Calendar as is, time of day included.
        mDayCalEvents = tiaDao.getCalEventsDataForDay(calSel);

        return mDayCalEvents;
    }

    // Converts a date4j DateTime to the start (00:00:00) or end (23:59:59) of its day.
    private Calendar toCalendar(DateTime dateTime, boolean forceClearTime) {
        Calendar calendar = Calendar.getInstance();

        // Calendar resolves conflicting fields in favour of those set most recently, so the date
        // comes from YEAR and DAY_OF_YEAR, which are set last. For example, day of year 32 is the
        // 1st of February.
        int day = dateTime.getWeekDay();
        calendar.set(Calendar.DAY_OF_WEEK, day);

        int year = dateTime.getYear();
        calendar.set(Calendar.YEAR, year);

        int month = dateTime.getMonth();
        calendar.set(Calendar.MONTH, month);

        int dayOfYear = dateTime.getDayOfYear();
        calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);

        if (forceClearTime) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
        }
        // Milliseconds are zeroed in both cases so that neither bound keeps the milliseconds of
        // the current instant.
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }

    public void goSelectedDate(int year, int month, int day) {
        // Keeps the start date's time of day, and month is zero-based.
        tiaOptions.getMainStartDate().set(year, month, day);
        tiaOptions.setSelectedDate(tiaOptions.getMainStartDate());

        EventBus.getDefault().post(new ResultEvent.ReloadTIACalMonthFragmentEvent());
    }
}
