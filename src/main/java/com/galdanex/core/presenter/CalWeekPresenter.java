/*
 * Backs a week calendar screen. It stores the view given to setView, reads and writes the selected
 * date held in the shared TIAOptions, and fetches calendar events from TIADao for a date range or
 * a single day. goSelectedDate announces a date change on the default EventBus instead of calling
 * the view directly. setView must run before setTitle or refreshViewPager, because both
 * dereference weekView.
 */
package com.galdanex.core.presenter;

import android.support.annotation.NonNull;

import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.view.IWeekView;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class CalWeekPresenter extends BasePresenter {

    @Inject
    public CalWeekPresenter(TIASpiceManager spiceManager, TIAService service, TIAFileService fileService, TIAOptions options, TIADao dao) {
        super(spiceManager, service, fileService, options, dao);
    }

    /**
     * Stays null until setView runs; setTitle and refreshViewPager throw a NullPointerException
     * before then.
     */
    private IWeekView weekView;

    public void setView(@NonNull IWeekView view) {
        this.weekView = view;
    }

    @Override
    public void start() {
        super.start();

        // Called after the base start, so any setup in BasePresenter.start is done first.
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

    /**
     * Returns true with no condition and checks no state.
     */
    public boolean onBackPressed() {
        return true;
    }

    public void setSelectedDateByToday() {
        tiaOptions.setDateToToday();
    }

    /**
     * Passes both calendars to the DAO unchanged; the map and its keys come entirely from
     * getCalEventsData.
     */
    public HashMap<String, List<CalendarEvents>> getWeekEvents(Calendar startCalendar, Calendar endCalendar) {
        return tiaDao.getCalEventsData(startCalendar, endCalendar);
    }

    public List<CalendarEvents> getDayEvents(Calendar cal) {
        return tiaDao.getCalEventsDataForDay(cal);
    }

    public void setTitle() {
        weekView.setToolbarTitle(DateTimeHelper.getYearMonthDayWeekToString(tiaOptions.getSelectedDate()));
    }

    /**
     * Builds the same string that setTitle sends to the view, but returns it instead.
     */
    public String getTitle() {
        return DateTimeHelper.getYearMonthDayWeekToString(tiaOptions.getSelectedDate());
    }

    public void goSelectedDate(int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear goes straight to Calendar.set, so it is zero-based: 0 is January and 11 is
        // December. The Calendar returned by getMainStartDate is changed in place.
        tiaOptions.getMainStartDate().set(year, monthOfYear, dayOfMonth);
        tiaOptions.setSelectedDate(tiaOptions.getMainStartDate());
        // This works even before setView, because it never touches weekView; subscribers to the
        // default bus handle the reload.
        EventBus.getDefault().post(new ResultEvent.ReloadTIACalWeekFragmentEvent());
    }

    public void refreshViewPager(int position) {
        weekView.refreshViewPager(position);
    }

    public Calendar getCurrentDate() {
        return tiaOptions.getSelectedDate();
    }

    public void setCurrentDate(Calendar calendar) {
        tiaOptions.setSelectedDate(calendar);
    }

    /**
     * Formats the selected date with getYearMonthDayForKey so it can serve as a lookup key.
     */
    public String getCurrentDateForKey() {
        return DateTimeHelper.getYearMonthDayForKey(tiaOptions.getSelectedDate());
    }
}
