/*
 * Shows a month grid, embedded as a child calendar fragment, above a list of the selected day's
 * events, while CalMonthPresenter holds the selected date and event data. onCreateView binds the
 * views, then initialize injects dependencies, sets up the toolbar and buttons, and embeds the
 * calendar with arguments for the selected month. After that the calendar's callbacks drive the
 * screen: once its view exists and whenever the month changes, each page adapter gets the events
 * for its visible dates, and tapping a date refills the day list. Floating buttons and the options
 * menu post navigation events on EventBus.
 */
package com.galdanex.core.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.galdanex.core.R;
import com.galdanex.core.adapter.CalMonthDayListViewAdapter;
import com.galdanex.core.adapter.CaldroidCustomAdapter;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.presenter.CalMonthPresenter;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.util.StringHelper;
import com.galdanex.core.view.IBaseView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.greenrobot.event.EventBus;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class CalMonthFragment extends BaseFragment
        implements IBaseView, DatePickerDialog.OnDateSetListener {
    public static final String TAG = CalMonthFragment.class.getSimpleName();

    @Inject CalMonthPresenter presenter;
    @Inject TextView titleView;
    @Inject Toolbar toolbar;

    @Bind(R.id.floatingActionMenu) FloatingActionMenu floatingActionMenu;
    @Bind(R.id.fabMain) FloatingActionButton fabMain;
    @Bind(R.id.fabMonth) FloatingActionButton fabMonth;
    @Bind(R.id.fabWeek) FloatingActionButton fabWeek;
    @Bind(R.id.fabNewEvent) FloatingActionButton fabNewEvent;
    @Bind(R.id.dayListView) ListView dayListView;
    @Bind(android.R.id.progress) View progressView;

    /**
     * Created in initialize and used by the calendar callbacks and updateCalendarEventData, so
     * those must not run before initialize.
     */
    private CaldroidFragment calendarFragment;
    /**
     * One adapter reused for the day list; fillDayListAdapter clears it before each refill.
     */
    private CalMonthDayListViewAdapter dayListAdapter;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cal_month, container, false);
        ButterKnife.bind(this, view);

        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    /**
     * Forwards the date picked in the title's picker to the presenter unchanged.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        presenter.goSelectedDate(year, monthOfYear, dayOfMonth);
    }

    @Override
    public void showLoadingView() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add_event, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_event:
                EventBus.getDefault().post(new ResultEvent.ShowTIACalEventInsertEvent(-1,
                            MONTH_REQUEST_CODE, null));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public CalMonthPresenter getPresenter() {
        return presenter;
    }

    /**
     * Clears the toolbar, activity and title texts; the title stays empty until onChangeMonth
     * writes the month into it. A tap opens a date picker preset to the selected date, answered by
     * onDateSet.
     */
    private void initToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("");
        getActivity().setTitle("");
        titleView.setText("");

        titleView.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        DatePickerDialog dpd =
                                DatePickerDialog.newInstance(CalMonthFragment.this,
                                        presenter.getSelectedDate().get(Calendar.YEAR),
                                        presenter.getSelectedDate().get(Calendar.MONTH),
                                        presenter.getSelectedDate().get(Calendar.DAY_OF_MONTH));
                        dpd.setAccentColor(
                                Color.parseColor(CommonHelper.getString(getActivity().getApplicationContext(),
                                        R.color.theme_primary)));
                        dpd.show(getActivity().getFragmentManager(), "DatePickerDialog");
                    }
                });
    }

    private void initialize() {
        // Injection must happen before any of the presenter calls below.
        getComponent(ActivityComponent.class).inject(this);
        presenter.setContext(getContext());
        presenter.setView(this);

        initToolbar();
        initFloatingActionMenu();

        dayListAdapter = new CalMonthDayListViewAdapter(getContext());
        calendarFragment = new CaldroidCustomFragment();

        // calendar arguments for the selected month
        Bundle bundle = new Bundle();
        Calendar calendar = presenter.getSelectedDate();

        // Calendar.MONTH is zero-based, so one is added: March, held as 2, is passed as 3.
        bundle.putInt(CaldroidFragment.MONTH, calendar.get(Calendar.MONTH) + 1);
        bundle.putInt(CaldroidFragment.YEAR, calendar.get(Calendar.YEAR));
        // Enable swipe navigation
        bundle.putBoolean(CaldroidFragment.ENABLE_SWIPE, true);

        // Config calendar bundle
        bundle.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, true);
        calendarFragment.setArguments(bundle);

        // Start embedding fragment in new fragment transaction
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.llayoutCalendar, calendarFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved; the
        // commit runs later, so the listener and selected dates set below are in place before the
        // calendar's view is created.
        transaction.commitAllowingStateLoss();
        calendarFragment.setCaldroidListener(caldroidListener);

        // Passing the same date as both start and end selects that single day.
        calendarFragment.setSelectedDates(DateTimeHelper.convertCalendarToDate(calendar),
                DateTimeHelper.convertCalendarToDate(calendar));
    }

    final CaldroidListener caldroidListener = new CaldroidListener() {

        // Stores the tapped date, highlights only it, refills the day list from the presenter and
        // redraws the grid so the new highlight shows.
        @Override
        public void onSelectDate(Date date, View view) {
            presenter.setSelectedDate(date);
            calendarFragment.setSelectedDates(date, date);
            setDayListViewData();
            calendarFragment.refreshView();
        }

        @Override
        public void onChangeMonth(int month, int year) {
            // Builds a calendar for day 1 of the shown month for the title; the month's events are
            // reloaded into every page adapter and the day list is emptied until a date is tapped.
            Calendar calendar = DateTimeHelper.convertToCalendar(year, month, 1);

            titleView.setText(DateTimeHelper.getYearMonthToString(calendar));

            updateCalendarEventData();
            dayListAdapter.clear();
        }

        @Override
        public void onLongClickDate(Date date, View view) {
        }

        // Runs once the calendar's view exists, the first point where updateCalendarEventData can
        // reach the page adapters; the stored date is passed back through setSelectedDate before
        // the day list is filled from it.
        @Override
        public void onCaldroidViewCreated() {
            updateCalendarEventData();
            presenter.setSelectedDate(presenter.getSelectedDate());
            setDayListViewData();
        }

    };

    /**
     * The adapter is set on the list on every call and then notified, so the list redraws its
     * rows.
     */
    public void setDayListViewData() {
        fillDayListAdapter(presenter.getDayEvents(), dayListAdapter);

        dayListView.setAdapter(dayListAdapter);
        dayListAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the adapter and adds each event in list order; a null list leaves it empty.
     */
    private String fillDayListAdapter(List<CalendarEvents> calendarEvents, CalMonthDayListViewAdapter dayListViewAdapter) {
        dayListViewAdapter.clear();

        if(calendarEvents != null) {
            for(int i = 0; i < calendarEvents.size(); i++) {
                CalendarEvents eventDay = calendarEvents.get(i);
                StringHelper.ellipsis(eventDay.getTitle(), 20);
                
                dayListViewAdapter.addItem(eventDay);
            }
        }

        return "";
    }

    /**
     * With SIX_WEEKS_IN_CALENDAR set, each page adapter holds 42 dates (6 weeks of 7 days), so
     * indexes 0 and 41 are the first and last shown dates, and the presenter's events for that
     * span go to the adapter; nothing loads while getLeftArrowButton() returns null.
     */
    private void updateCalendarEventData() {
        if(calendarFragment.getLeftArrowButton() != null) {
            // Every page adapter must be a CaldroidCustomAdapter, or the cast below throws
            // ClassCastException.
            for(CaldroidGridAdapter adapter : calendarFragment.getDatePagerAdapters()) {
                ArrayList<DateTime> dateList = adapter.getDatetimeList();
                ((CaldroidCustomAdapter) adapter)
                        .setDayEventData(presenter.getEvents(dateList.get(0), dateList.get(41)));
            }
        }
    }

    private void initFloatingActionMenu() {
        floatingActionMenu.setClosedOnTouchOutside(true);
        fabMain.setOnClickListener(onFabClickListener);
        fabMonth.setOnClickListener(onFabClickListener);
        fabWeek.setOnClickListener(onFabClickListener);
        fabNewEvent.setOnClickListener(onFabClickListener);
    }

    /**
     * Main and month both reset the presenter to today before posting, main to show the main
     * fragment and month to post the month reload event; new event closes the menu without
     * animation before posting an insert request.
     */
    private View.OnClickListener onFabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fabMain:
                    presenter.setDateToToday();
                    EventBus.getDefault().post(new ResultEvent.ShowTIACalMainFragmentEvent());
                    break;
                case R.id.fabMonth:
                    presenter.setDateToToday();
                    EventBus.getDefault().post(new ResultEvent.ReloadTIACalMonthFragmentEvent());
                    break;
                case R.id.fabWeek:
                    EventBus.getDefault().post(new ResultEvent.ShowTIACalWeekFragmentEvent());
                    break;
                case R.id.fabNewEvent:
                    floatingActionMenu.close(false);
                    EventBus.getDefault().post(new ResultEvent.ShowTIACalEventInsertEvent(-1,
                            MONTH_REQUEST_CODE, null));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns the presenter's answer on whether the back press was consumed.
     */
    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }
}
