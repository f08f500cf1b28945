/*
 * Shows a calendar day as an endlessly swipeable pager whose four page fragments are reused as a
 * ring. Slot 0 holds the current day, 1 the next, 2 the second next and 3 the previous, and a
 * pager position maps to a slot by position modulo 4. initialize builds one timeline adapter per
 * slot from the presenter's per-day event data and gives each to the matching page fragment. It
 * then fires the page listener once to fill every slot. Each later swipe moves the presenter's
 * date by one day and reloads the slots beside the new page, while buttons, the menu and deletions
 * report navigation through EventBus events carrying eventDateStr.
 */
package com.galdanex.core.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.galdanex.core.R;
import com.galdanex.core.adapter.CalDayTimeLineAdapter;
import com.galdanex.core.adapter.CalDayViewPagerAdapter;
import com.galdanex.core.adapter.InfinitePagerAdapter;
import com.galdanex.core.dao.AlarmMsgDao;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.presenter.CalDayPresenter;
import com.galdanex.core.receiver.EventAlarmService;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.view.IDayView;
import com.galdanex.core.view.widget.InfiniteViewPager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

/**
 * Receives the loading, error and reload-after-delete callbacks that the presenter drives, and the
 * date picked in the dialog opened from the title.
 */
public class CalDayFragment extends BaseFragment implements IDayView, DatePickerDialog.OnDateSetListener {

    public static final String TAG = CalDayFragment.class.getSimpleName();

    /**
     * Size of the slot ring. The index helpers and the loop in initialize assume the pager adapter
     * supplies at least this many fragments and createTimeLineAdapters builds exactly this many
     * adapters.
     */
    public static final int NUMBER_OF_PAGES = 4;    // previous, current, next, second next

    private DayViewPageChangeListener pageChangeListener;
    private ArrayList<CalDayViewPagerFragment> viewPagerFragments;
    private InfinitePagerAdapter infinitePagerAdapter;
    public CalDayViewPagerAdapter mDayViewPagerAdapter;

    /**
     * Date key of the day on screen. initialize sets it from the arguments or the presenter, every
     * page change advances it, and the new-event and reload events send it.
     */
    private String eventDateStr;

    private int requestCode;
    /**
     * Last date read from the presenter; both createTimeLineAdapters and the page listener
     * overwrite it.
     */
    private Calendar currentDate;

    /**
     * One adapter per ring slot, in slot order current, +1, +2, -1. The page listener holds this
     * same list object.
     */
    private ArrayList<CalDayTimeLineAdapter> timeLineAdapters = new ArrayList<>();
    /**
     * Starts at -1, but initialize overwrites it with Bundle.getLong, which returns 0 when the
     * argument is absent.
     */
    private long eventId = -1;

    /**
     * Filled when initialize calls inject, so these fields are null until onActivityCreated.
     */
    @Inject CalDayPresenter presenter;
    @Inject Toolbar toolbar;
    @Inject TextView titleView;
    /**
     * Bound from the inflated layout in onCreateView, before initialize runs.
     */
    @Bind(R.id.viewpagerDayView) InfiniteViewPager viewPager;
    @Bind(R.id.floatingActionMenu) FloatingActionMenu floatingActionMenu;
    @Bind(R.id.fabMain) FloatingActionButton fabMain;
    @Bind(R.id.fabMonth) FloatingActionButton fabMonth;
    @Bind(R.id.fabWeek) FloatingActionButton fabWeek;
    @Bind(R.id.fabNewEvent) FloatingActionButton fabNewEvent;
    @Bind(android.R.id.progress) View progressView;

    public CalDayFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cal_day, container, false);
        // Must run before onActivityCreated, because initialize configures these bound views.
        ButterKnife.bind(this, view);
        // Lets the fragment take part in the options menu, so onCreateOptionsMenu adds the
        // add-event item.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the views bound in onCreateView, and reads the fragment arguments.
        initialize();
    }

    /**
     * Callback implementation to receive result from DatePickerDialog (onDateSet override method).
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // month is zero-based like Calendar.MONTH, because the dialog is seeded from that field.
        // The presenter also gets the request code and event id read from the arguments.
        presenter.goSelectedDate(requestCode, eventId, year, month, day);
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * The order of the add calls fixes slot order: index 0 current, 1 next, 2 second next, 3
     * previous, matching the listener's index helpers. Each setDayListEventData replaces the
     * presenter's single day-data buffer, so every get must follow its own set before the next
     * set.
     */
    private void createTimeLineAdapters() {
        timeLineAdapters.clear();
        currentDate = presenter.getCurrentDate();
        presenter.setDayListEventData(currentDate);
        timeLineAdapters.add(new CalDayTimeLineAdapter(presenter, presenter.getDayListEventData(), requestCode, eventId, presenter.getCurrentDateForKey()));
        presenter.setDayListEventData(DateTimeHelper.getNextDate(currentDate, 1));
        // The other slots take keys offset from eventDateStr, so initialize must set eventDateStr
        // first. The current slot takes its key from the presenter.
        timeLineAdapters.add(new CalDayTimeLineAdapter(presenter, presenter.getDayListEventData(), requestCode, eventId, DateTimeHelper.getNextDate(eventDateStr, 1)));
        presenter.setDayListEventData(DateTimeHelper.getNextDate(currentDate, 2));
        timeLineAdapters.add(new CalDayTimeLineAdapter(presenter, presenter.getDayListEventData(), requestCode, eventId, DateTimeHelper.getNextDate(eventDateStr, 2)));
        presenter.setDayListEventData(DateTimeHelper.getNextDate(currentDate, -1));
        timeLineAdapters.add(new CalDayTimeLineAdapter(presenter, presenter.getDayListEventData(), requestCode, eventId, DateTimeHelper.getNextDate(eventDateStr, -1)));
    }

    private void setupToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        // Clears the toolbar and activity titles so that only titleView shows the date title.
        toolbar.setTitle("");
        getActivity().setTitle("");
        titleView.setText(presenter.getTitle());
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens on the presenter's selected date; the picked date returns through
                // onDateSet.
                DatePickerDialog datePickerDialog =
                        DatePickerDialog.newInstance(CalDayFragment.this, presenter.getSelectedDate().get(Calendar.YEAR),
                                                                          presenter.getSelectedDate().get(Calendar.MONTH), presenter.getSelectedDate().get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setAccentColor(Color.parseColor(CommonHelper.getString(getActivity().getApplicationContext(), R.color.theme_primary)));
                // Shown with the activity's framework fragment manager, not this fragment's child
                // manager.
                datePickerDialog.show(CalDayFragment.this.getActivity().getFragmentManager(), "DatePickerDialog");
            }
        });
    }

    private void initialize() {
        // Injection must come first, because presenter, toolbar and titleView are null until it
        // runs.
        getComponent(ActivityComponent.class).inject(this);
        presenter.setContext(getContext());
        presenter.setView(this);
        // getArguments must be non-null here. Missing keys fall back to Bundle defaults: 0 for the
        // numbers, null for the string.
        requestCode = getArguments().getInt("requestCode");
        eventId =  getArguments().getLong("eventId");
        eventDateStr = getArguments().getString("eventDateStr");
        // The day shown is the one the caller names (e.g. a reminder's event), else the selected date.
        if (eventDateStr != null) presenter.setCurrentDate(DateTimeHelper.convertStringToCalendar(eventDateStr));
        else eventDateStr = presenter.getCurrentDateForKey();

        pageChangeListener = new DayViewPageChangeListener();

        setupToolbar();
        setupFabListeners();

        createTimeLineAdapters();
        // The listener keeps a reference to this same list, so the list must be filled before the
        // first page event.
        pageChangeListener.setTimeLineAdapters(timeLineAdapters);

        mDayViewPagerAdapter = new CalDayViewPagerAdapter(getChildFragmentManager());
        viewPagerFragments = mDayViewPagerAdapter.getFragments();
        // Fragment i gets adapter i, so a fragment and its adapter share a slot index.
        for (int i = 0; i < NUMBER_OF_PAGES; i++) {
            viewPagerFragments.get(i).setDayTimeLineAdapter(timeLineAdapters.get(i));
        }
        // Wrapped so the pager can scroll without end; the listener maps pager positions back to
        // slots by modulo.
        infinitePagerAdapter = new InfinitePagerAdapter(mDayViewPagerAdapter);
        viewPager.setAdapter(infinitePagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // currentPage also starts at START_PAGE, so this call takes the same-page branch and fills
        // all four slots and the title.
        pageChangeListener.onPageSelected(InfiniteViewPager.START_PAGE);
    }

    private void setupFabListeners() {
        // All four buttons share one listener, which branches on the view id.
        floatingActionMenu.setClosedOnTouchOutside(true);
        fabMain.setOnClickListener(fabClickListener);
        fabMonth.setOnClickListener(fabClickListener);
        fabWeek.setOnClickListener(fabClickListener);
        fabNewEvent.setOnClickListener(fabClickListener);
    }

    /**
     * A field initializer, so it is set during construction, before setupFabListeners reads it.
     */
    private View.OnClickListener fabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fabMain:
                    // Resets the presenter's date to today before asking the main screen to
                    // reload.
                    presenter.setDateToToday();
                    EventBus.getDefault().post(new ResultEvent.ReloadTIACalMainFragmentEvent());
                    break;

                case R.id.fabMonth:
                    EventBus.getDefault().post(new ResultEvent.ShowTIACalMonthFragmentEvent());
                    break;

                case R.id.fabWeek:
                    EventBus.getDefault().post(new ResultEvent.ShowTIACalWeekFragmentEvent());
                    break;

                case R.id.fabNewEvent:
                    // Closes the menu first; the posted event carries the day now shown.
                    floatingActionMenu.close(false);
                    EventBus.getDefault().post(new ResultEvent.ShowTIACalEventInsertEvent(getRequestCode(), DAY_REQUEST_CODE, eventDateStr));
                    break;
            }
        }
    };

    @Override
    public void showLoadingView() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps the four slots filled around the page on screen. currentPage records the last handled
     * position, so the next call can tell the swipe direction.
     */
    public class DayViewPageChangeListener implements ViewPager.OnPageChangeListener {
        private int currentPage = InfiniteViewPager.START_PAGE;
        private ArrayList<CalDayTimeLineAdapter> timeLineAdapters;

        public DayViewPageChangeListener() {}

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public ArrayList<CalDayTimeLineAdapter> getTimeLineAdapters() {
            return timeLineAdapters;
        }

        public void setTimeLineAdapters(ArrayList<CalDayTimeLineAdapter> timeLineAdapters) {
            this.timeLineAdapters = timeLineAdapters;
        }

        private int getNextIndex(int index) {
            // Wraps around the ring, e.g. slot 3 gives (3+1)%4 = 0.
            return (index + 1) % NUMBER_OF_PAGES;
        }

        private int getSecondNextIndex(int index) {
            return (index + 2) % NUMBER_OF_PAGES;
        }

        private int getPreviousIndex(int index) {
            // Adding 3 equals subtracting 1 modulo 4 without giving a negative result: index 0
            // gives 3, index 2 gives 1.
            return (index + 3) % NUMBER_OF_PAGES;
        }

        public int getCurrent(int position) {
            // Maps an unbounded pager position to a slot, e.g. position 9 gives slot 1.
            return position % NUMBER_OF_PAGES;
        }

        @Override
        public void onPageSelected(int position) {

            // Reloads the slot data first, then passes the slot index to refreshViewPager.
            refreshAdapters(position);
            refreshViewPager(getCurrent(position));
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels)
        {}

        @Override
        public void onPageScrollStateChanged(int state) {}

        public void refreshAdapters(int position) {
            // currentDate is the date from before this page change; the branches compute the new
            // dates as offsets from it.
            currentDate = presenter.getCurrentDate();

            CalDayTimeLineAdapter timeLineAdapter = timeLineAdapters.get(getCurrent(position));
            CalDayTimeLineAdapter nextTimeLineAdapter = timeLineAdapters.get(getNextIndex(position));
            CalDayTimeLineAdapter secondNextTimeLineAdapter = timeLineAdapters.get(getSecondNextIndex(position));
            CalDayTimeLineAdapter previousTimeLineAdapter = timeLineAdapters.get(getPreviousIndex(position));

            if (position == currentPage) {              // same page: reload all pages
                // Keeps the date, refreshes the title and rebuilds all four slots: current, +1, +2
                // and -1.
                presenter.setCurrentDate(currentDate);
                titleView.setText(presenter.getTitle());

                presenter.setDayListEventData(currentDate);
                timeLineAdapter.setItems(presenter.getDayListEventData());
                timeLineAdapter.notifyDataSetChanged();
                // Each slot's fragment gets its day-of-month and weekday labels along with its
                // data.
                viewPagerFragments.get(getCurrent(position)).setTodayDay(DateTimeHelper.getDayToString(currentDate));  // dayOfMonth
                viewPagerFragments.get(getCurrent(position)).setTodayWeekName(DateTimeHelper.getWeekToString(currentDate));

                presenter.setDayListEventData(DateTimeHelper.getNextDate(currentDate, +1));    // currentDate + 1
                nextTimeLineAdapter.setItems(presenter.getDayListEventData());
                nextTimeLineAdapter.notifyDataSetChanged();
                viewPagerFragments.get(getNextIndex(position)).setTodayDay(DateTimeHelper.getDayToString(DateTimeHelper.getNextDate(currentDate, +1)));  // dayOfMonth
                viewPagerFragments.get(getNextIndex(position)).setTodayWeekName(DateTimeHelper.getWeekToString(DateTimeHelper.getNextDate(currentDate, +1)));

                presenter.setDayListEventData(DateTimeHelper.getNextDate(currentDate, +2));    // currentDate + 2
                secondNextTimeLineAdapter.setItems(presenter.getDayListEventData());
                secondNextTimeLineAdapter.notifyDataSetChanged();
                viewPagerFragments.get(getSecondNextIndex(position)).setTodayDay(DateTimeHelper.getDayToString(DateTimeHelper.getNextDate(currentDate, +2)));  // dayOfMonth
                viewPagerFragments.get(getSecondNextIndex(position)).setTodayWeekName(DateTimeHelper.getWeekToString(DateTimeHelper.getNextDate(currentDate, +2)));  // dayOfWeekName

                presenter.setDayListEventData(DateTimeHelper.getNextDate(currentDate, -1));    // currentDate - 1
                previousTimeLineAdapter.setItems(presenter.getDayListEventData());
                previousTimeLineAdapter.notifyDataSetChanged();
                viewPagerFragments.get(getPreviousIndex(position)).setTodayDay(DateTimeHelper.getDayToString(DateTimeHelper.getNextDate(currentDate, -1)));  // dayOfMonth
                viewPagerFragments.get(getPreviousIndex(position)).setTodayWeekName(DateTimeHelper.getWeekToString(DateTimeHelper.getNextDate(currentDate, -1)));  // dayOfWeekName
            }
            else if (position > currentPage) {           // swiping right to left
                // Moves the date forward by exactly one day, whatever the size of the position
                // jump. Only the new current slot (old date +1) and its next slot (+2) are
                // reloaded; the previous slot is the old current slot and already holds the old
                // date. Example: going from page 8 on the 10th to page 9, slot 1 gets the 11th,
                // slot 2 gets the 12th, and slot 0 keeps the 10th.
                presenter.setCurrentDate(DateTimeHelper.getNextDate(currentDate, +1));   // currentDate + 1
                titleView.setText(presenter.getTitle());

                presenter.setDayListEventData(DateTimeHelper.getNextDate(currentDate, +1));
                timeLineAdapter.setItems(presenter.getDayListEventData());
                timeLineAdapter.notifyDataSetChanged();
                viewPagerFragments.get(getCurrent(position)).setTodayDay(DateTimeHelper.getDayToString(DateTimeHelper.getNextDate(currentDate, +1)));  // dayOfMonth
                viewPagerFragments.get(getCurrent(position)).setTodayWeekName(DateTimeHelper.getWeekToString(DateTimeHelper.getNextDate(currentDate, +1)));

                presenter.setDayListEventData(DateTimeHelper.getNextDate(currentDate, +2));    // currentDate + 2
                nextTimeLineAdapter.setItems(presenter.getDayListEventData());
                nextTimeLineAdapter.notifyDataSetChanged();
                viewPagerFragments.get(getNextIndex(position)).setTodayDay(DateTimeHelper.getDayToString(DateTimeHelper.getNextDate(currentDate, +2)));  // dayOfMonth
                viewPagerFragments.get(getNextIndex(position)).setTodayWeekName(DateTimeHelper.getWeekToString(DateTimeHelper.getNextDate(currentDate, +2)));

            }
            else {                                      // swiping left to right
                // Mirrors the forward case: the new current slot gets the old date -1 and its
                // previous slot -2. The next slot is the old current slot and keeps the old date.
                presenter.setCurrentDate(DateTimeHelper.getNextDate(currentDate, -1));   // currentDate - 1
                titleView.setText(presenter.getTitle());

                presenter.setDayListEventData(DateTimeHelper.getNextDate(currentDate, -1));
                timeLineAdapter.setItems(presenter.getDayListEventData());
                timeLineAdapter.notifyDataSetChanged();
                viewPagerFragments.get(getCurrent(position)).setTodayDay(DateTimeHelper.getDayToString(DateTimeHelper.getNextDate(currentDate, -1)));  // dayOfMonth
                viewPagerFragments.get(getCurrent(position)).setTodayWeekName(DateTimeHelper.getWeekToString(DateTimeHelper.getNextDate(currentDate, -1)));

                presenter.setDayListEventData(DateTimeHelper.getNextDate(currentDate, -2));    // currentDate - 2
                previousTimeLineAdapter.setItems(presenter.getDayListEventData());
                previousTimeLineAdapter.notifyDataSetChanged();
                viewPagerFragments.get(getPreviousIndex(position)).setTodayDay(DateTimeHelper.getDayToString(DateTimeHelper.getNextDate(currentDate, -2)));  // dayOfMonth
                viewPagerFragments.get(getPreviousIndex(position)).setTodayWeekName(DateTimeHelper.getWeekToString(DateTimeHelper.getNextDate(currentDate, -2)));
            }
            // Recorded after the branches, so the next call compares against this page.
            currentPage = position;
            // Keeps eventDateStr on the shown day for the new-event and reload events.
            eventDateStr = presenter.getCurrentDateForKey();
        }
    }

    public void refreshViewPager(int realPosition) {
    }

    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the options menu, so onCreateOptionsMenu adds the add-event item again.
        getActivity().invalidateOptionsMenu();
    }

    // Lifecycle
    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onStop() {
        // The presenter stops before the fragment's own stop; destroy below likewise runs before
        // super.onDestroy.
        presenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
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
                // Posts the same insert event as the new-event button, for the day in
                // eventDateStr.
                EventBus.getDefault().post(new ResultEvent.ShowTIACalEventInsertEvent(getRequestCode(), DAY_REQUEST_CODE, eventDateStr));

                break;
            default:
                break;
        }
        // Returns the superclass result even after handling add-event.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void deleteSuccessAndReload(long firstEventId, long alarmId) {
        // A positive alarm id makes the service cancel that alarm. The id is passed as a string
        // under the alarm-id column name key. A zero or negative id skips this step.
        if (alarmId > 0) {
            Intent intent = new Intent(getContext(), EventAlarmService.class);
            intent.putExtra(AlarmMsgDao.Properties.Alarm_id.columnName, String.valueOf(alarmId));
            intent.setAction(EventAlarmService.CANCEL);
            getActivity().startService(intent);
        }
        // The reload is posted in every case, with the first event id and the day now shown.
        EventBus.getDefault().post(new ResultEvent.ReloadTIACalDayFragmentEvent(getRequestCode(), firstEventId, eventDateStr));
    }
}
