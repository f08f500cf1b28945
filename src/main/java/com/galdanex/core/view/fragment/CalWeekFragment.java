/*
 * Shows a week calendar in a pager that cycles through four reusable page slots, each with a
 * days-list adapter and a day-events adapter. onActivityCreated injects dependencies and wires the
 * presenter, toolbar and floating buttons. It then builds adapters for weeks n, n+1, n+2 and n-1,
 * hands them to the page fragments and wraps the pager adapter in an infinite adapter.
 * WeekViewPageChangeListener maps each absolute page to a slot by modulo four, moves the
 * presenter's current date by one week per swipe and refills neighbouring slots. Navigation and
 * event insertion leave through EventBus posts, and the presenter calls back through the IWeekView
 * methods.
 */
package com.galdanex.core.view.fragment;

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
import com.galdanex.core.adapter.CalWeekDayEventsListViewAdapter;
import com.galdanex.core.adapter.CalWeekDaysListViewAdapter;
import com.galdanex.core.adapter.CalWeekViewPagerAdapter;
import com.galdanex.core.adapter.InfinitePagerAdapter;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.model.ui.DayOfWeekEventInfo;
import com.galdanex.core.presenter.CalWeekPresenter;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.util.LogHelper;
import com.galdanex.core.util.StringHelper;
import com.galdanex.core.view.IWeekView;
import com.galdanex.core.view.widget.InfiniteViewPager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class CalWeekFragment extends BaseFragment implements IWeekView,
        DatePickerDialog.OnDateSetListener {

    public static final String TAG = CalWeekFragment.class.getSimpleName();

    /**
     * Remembers the last selected absolute page and holds the shared adapter lists. On each
     * selection it shifts the presenter's date and reloads the slots around the new page. Every
     * slot lookup goes through the modulo helpers, so any absolute page number maps to one of the
     * four adapters.
     */
    public class WeekViewPageChangeListener implements
            ViewPager.OnPageChangeListener {

        /**
         * Starts equal to START_PAGE, so the first onPageSelected(START_PAGE) call from
         * initWeekView takes the equal-page branch and fills all four slots.
         */
        private int currentPage = InfiniteViewPager.START_PAGE;
        /**
         * These are the same list instances as the fragment's fields, set from initWeekView, so
         * adapters that refreshViewPager replaces are seen here too.
         */
        private ArrayList<CalWeekDaysListViewAdapter> weekDaysAdapters;
        private ArrayList<CalWeekDayEventsListViewAdapter> weekDayEventsAdapters;

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public ArrayList<CalWeekDaysListViewAdapter> getWeekViewDaysListViewAdapters() {
            return this.weekDaysAdapters;
        }

        public void setWeekViewDaysListViewAdapters(
                final ArrayList<CalWeekDaysListViewAdapter> weekViewDaysAdapters) {
            this.weekDaysAdapters = weekViewDaysAdapters;
        }

        public ArrayList<CalWeekDayEventsListViewAdapter> getWeekViewDayEventsListViewAdapters() {
            return this.weekDayEventsAdapters;
        }

        public void setWeekViewDayEventsListViewAdapters(
                final ArrayList<CalWeekDayEventsListViewAdapter> weekViewDayEventsAdapter) {
            this.weekDayEventsAdapters = weekViewDayEventsAdapter;
        }

        /**
         * Slot after the given absolute page, wrapping at four: page 7 gives 0.
         */
        private int getNextIndex(final int currentIndex) {
            return (currentIndex + 1) % NUMBER_OF_PAGES;
        }

        /**
         * Slot two pages ahead: page 7 gives 1.
         */
        private int getSecondNextIndex(final int currentIndex) {
            return (currentIndex + 2) % NUMBER_OF_PAGES;
        }

        /**
         * Adds NUMBER_OF_PAGES before subtracting because Java's % keeps the sign of a negative
         * operand: page 0 gives 3 rather than -1.
         */
        private int getPreviousIndex(final int currentIndex) {
            return (currentIndex + NUMBER_OF_PAGES - 1) % NUMBER_OF_PAGES;
        }

        /**
         * Slot holding the given absolute page itself: page 9 gives 1.
         */
        public int getCurrent(final int currentIndex) {
            return (currentIndex % NUMBER_OF_PAGES);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Rebuilds the slot contents for absolute page arg0, relative to the presenter's current
         * date read on entry. Comparing arg0 with currentPage decides whether the date stays,
         * moves forward seven days or moves back seven days. currentPage is updated last, so the
         * next call compares against this page.
         */
        public void refreshAdapters(int arg0) {
            // Read before any branch, so each branch derives its weeks from the date that was
            // current before the swipe.
            currentDate = presenter.getCurrentDate();
            LogHelper.d("current = " + getCurrent(arg0) + ", prev = "
                    + getPreviousIndex(arg0) + ", next = " + getNextIndex(arg0)
                    + ", next2 = " + getSecondNextIndex(arg0));

            // With arg0 = 9, these lookups give current slot 1, previous slot 0, next slot 2 and
            // second-next slot 3.
            CalWeekDaysListViewAdapter currentWeekDaysAdapter = weekDaysAdapters
                    .get(getCurrent(arg0));
            CalWeekDayEventsListViewAdapter currentWeekDayEventsAdapter = weekDayEventsAdapters
                    .get(getCurrent(arg0));

            CalWeekDaysListViewAdapter previousWeekDaysAdapter = weekDaysAdapters
                    .get(getPreviousIndex(arg0));
            CalWeekDayEventsListViewAdapter previousWeekDayEventsAdapter = weekDayEventsAdapters
                    .get(getPreviousIndex(arg0));

            CalWeekDaysListViewAdapter nextWeekDaysAdapter = weekDaysAdapters
                    .get(getNextIndex(arg0));
            CalWeekDayEventsListViewAdapter nextWeekDayEventsAdapter = weekDayEventsAdapters
                    .get(getNextIndex(arg0));

            CalWeekDaysListViewAdapter nextSecondWeekDaysAdapter = weekDaysAdapters
                    .get(getSecondNextIndex(arg0));
            CalWeekDayEventsListViewAdapter nextSecondWeekDayEventsAdapter = weekDayEventsAdapters
                    .get(getSecondNextIndex(arg0));

            // This branch runs on the first call from initWeekView, while arg0 still equals the
            // starting currentPage. It sets the highlighted day and events for weeks n-1 through
            // n+2 but replaces no days list.
            if (arg0 == currentPage) { // Vuốt đến tuần n

                // Cloned so the presenter gets its own Calendar and the later add calls on copies
                // do not shift the shared date.
                Calendar currentDate = (Calendar) CalWeekFragment.this.currentDate
                        .clone();
                presenter.setCurrentDate(currentDate);
                toolbarTitle.setText(presenter.getTitle());

                // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting one gives a 0–6
                // position in a Sunday-first list; a Wednesday gives 3.
                currentWeekDaysAdapter.setCurrentPosition(currentDate
                        .get(Calendar.DAY_OF_WEEK) - 1);
                currentWeekDayEventsAdapter.setItems(presenter
                        .getDayEvents(currentDate));
                currentWeekDayEventsAdapter.notifyDataSetChanged();

                Calendar previousDate = (Calendar) CalWeekFragment.this.currentDate
                        .clone();
                previousDate.add(Calendar.DATE, -7);
                previousWeekDaysAdapter.setCurrentPosition(previousDate
                        .get(Calendar.DAY_OF_WEEK) - 1);
                previousWeekDayEventsAdapter.setItems(presenter
                        .getDayEvents(previousDate));
                previousWeekDayEventsAdapter.notifyDataSetChanged();

                // The next and second-next slots get the same weekday 7 and 14 days later, so
                // every slot highlights the matching day.
                Calendar nextDate = (Calendar) CalWeekFragment.this.currentDate
                        .clone();
                nextDate.add(Calendar.DATE, 7);
                nextWeekDaysAdapter.setCurrentPosition(nextDate
                        .get(Calendar.DAY_OF_WEEK) - 1);
                nextWeekDayEventsAdapter.setItems(presenter
                        .getDayEvents(nextDate));
                nextWeekDayEventsAdapter.notifyDataSetChanged();

                Calendar nextSecondDate = (Calendar) CalWeekFragment.this.currentDate
                        .clone();
                nextSecondDate.add(Calendar.DATE, 14);
                nextSecondWeekDaysAdapter.setCurrentPosition(nextSecondDate
                        .get(Calendar.DAY_OF_WEEK) - 1);
                nextSecondWeekDayEventsAdapter.setItems(presenter
                        .getDayEvents(nextSecondDate));
                nextSecondWeekDayEventsAdapter.notifyDataSetChanged();

            } else if (arg0 > currentPage) { // Vuốt đến tuần n+1

                // Any page above currentPage counts as exactly one week forward. The new date is
                // the old one plus 7 days, and it is pushed to the presenter before the toolbar
                // title is read back from it.
                Calendar nextDate = (Calendar) CalWeekFragment.this.currentDate
                        .clone();
                nextDate.add(Calendar.DATE, 7);
                presenter.setCurrentDate(nextDate);
                toolbarTitle.setText(presenter.getTitle());

                // Only the highlighted position and the events list of the current slot change
                // here; its days list is left as it is.
                currentWeekDaysAdapter.setCurrentPosition(nextDate
                        .get(Calendar.DAY_OF_WEEK) - 1);
                currentWeekDayEventsAdapter.setItems(presenter.getDayEvents(nextDate));
                currentWeekDayEventsAdapter.notifyDataSetChanged();
                // Sets the events adapter on the visible page's list view again so that page shows
                // the new items.
                viewPagerFragments.get(getCurrent(arg0))
                        .getmListViewWeekDayEvents()
                        .setAdapter(currentWeekDayEventsAdapter);

                // Fills the next slot with the week after the new current one, Sunday first, so
                // the page one swipe ahead shows it; the slot two ahead is not touched in this
                // branch.
                Calendar nextSecondDate = (Calendar) nextDate.clone();
                nextSecondDate.add(Calendar.DATE, 7);
                // A separate clone is needed because getWeekDayInfos advances the Calendar it
                // receives by six days, which would otherwise shift nextSecondDate before its
                // events are loaded.
                Calendar nextSecondStartOfTheWeek = (Calendar) nextSecondDate.clone();
                nextSecondStartOfTheWeek.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                nextWeekDaysAdapter.setItems(getWeekDayInfos(nextSecondStartOfTheWeek));
                nextWeekDaysAdapter.notifyDataSetChanged();
                nextWeekDayEventsAdapter.setItems(presenter
                        .getDayEvents(nextSecondDate));
                nextWeekDayEventsAdapter.notifyDataSetChanged();

            } else { // Vuốt đến tuần n-1

                // Any page below currentPage counts as exactly one week back, mirroring the
                // forward branch. The current slot takes the date minus 7 days, and the previous
                // slot is rebuilt with the week before that.
                Calendar prevDate = (Calendar) CalWeekFragment.this.currentDate
                        .clone();
                prevDate.add(Calendar.DATE, -7);
                presenter.setCurrentDate(prevDate);
                toolbarTitle.setText(presenter.getTitle());
                currentWeekDaysAdapter.setCurrentPosition(prevDate
                        .get(Calendar.DAY_OF_WEEK) - 1);
                currentWeekDayEventsAdapter.setItems(presenter.getDayEvents(prevDate));
                currentWeekDayEventsAdapter.notifyDataSetChanged();
                viewPagerFragments.get(getCurrent(arg0))
                        .getmListViewWeekDayEvents()
                        .setAdapter(currentWeekDayEventsAdapter);

                Calendar prevSecondDate = (Calendar) prevDate.clone();
                prevSecondDate.add(Calendar.DATE, -7);
                Calendar prevSecondStartOfTheWeek = (Calendar) prevSecondDate.clone();
                prevSecondStartOfTheWeek.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                previousWeekDaysAdapter.setItems(getWeekDayInfos(prevSecondStartOfTheWeek));
                previousWeekDaysAdapter.notifyDataSetChanged();
                previousWeekDayEventsAdapter.setItems(presenter
                        .getDayEvents(prevSecondDate));
                previousWeekDayEventsAdapter.notifyDataSetChanged();
            }

            // Recorded after the refill, so the next selection is compared with this page.
            currentPage = arg0;
        }

        /**
         * ViewPager calls this on each selection, and initWeekView also calls it directly once
         * with START_PAGE to load the first data.
         */
        @Override
        public void onPageSelected(int arg0) {
            refreshAdapters(arg0);
        }

    }

    /**
     * Size of the slot ring. initWeekAdapters creates this many adapters of each kind, and
     * initWeekView and refreshViewPager index the page fragments up to it.
     */
    public static final int NUMBER_OF_PAGES = 4;

    /**
     * Supplies the page fragments; the pager itself uses it through infinitePagerAdapter.
     */
    public CalWeekViewPagerAdapter mWeekViewPagerAdapter;

    private ArrayList<CalWeekDaysListViewAdapter> weekDaysAdapters = new ArrayList<CalWeekDaysListViewAdapter>();
    private ArrayList<CalWeekDayEventsListViewAdapter> weekDayEventsAdapters = new ArrayList<CalWeekDayEventsListViewAdapter>();
    /**
     * Date the listener shifts from. It is set from the presenter in initWeekAdapters and again at
     * the start of each refreshAdapters call.
     */
    private Calendar currentDate;
    private InfinitePagerAdapter infinitePagerAdapter;
    /**
     * Page fragments taken from mWeekViewPagerAdapter, indexed by slot like the two adapter lists.
     */
    private ArrayList<CalWeekViewPagerFragment> viewPagerFragments;
    private WeekViewPageChangeListener pageChangeListener;

    @Bind(R.id.viewpagerWeekView)
    InfiniteViewPager viewPager;

    @Bind(R.id.floatingActionMenu)
    FloatingActionMenu floatingActionMenu;

    @Bind(R.id.fabMain)
    FloatingActionButton fabMain;

    @Bind(R.id.fabMonth)
    FloatingActionButton fabMonth;

    @Bind(R.id.fabWeek)
    FloatingActionButton fabWeek;

    @Bind(R.id.fabNewEvent)
    FloatingActionButton fabNewEvent;

    @Bind(android.R.id.progress)
    View progressView;

    /**
     * Injected in initWeekView rather than at construction, so these fields stay null until
     * onActivityCreated runs.
     */
    @Inject
    Toolbar toolbar;

    @Inject
    TextView toolbarTitle;

    @Inject
    CalWeekPresenter presenter;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public CalWeekFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching because the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_cal_week, container, false);

        ButterKnife.bind(this, view);
        // Required for onCreateOptionsMenu to be called, which is what adds the add-event item.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the ButterKnife fields are bound before initWeekView uses
        // them.
        initWeekView();

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart comes after onActivityCreated in the fragment lifecycle, so by this point the
        // presenter has been injected and given its view.
        presenter.start();
    }

    @Override
    public void onStop() {
        // Stops the presenter before calling the superclass, the reverse of the order in onStart.
        presenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showLoadingView() {
        // Both loading methods toggle the view bound from android.R.id.progress; GONE also removes
        // it from layout.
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
        // Posts an insert-event request carrying -1, WEEK_REQUEST_CODE and null. For every item,
        // including this one, the method returns whatever the superclass returns.
        switch (item.getItemId()) {
            case R.id.action_add_event:
                EventBus.getDefault().post(
                        new ResultEvent.ShowTIACalEventInsertEvent(
                                -1,
                                WEEK_REQUEST_CODE, null));
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds seven day entries starting at startDate, one day apart. Each entry holds the day's
     * key string, its day of month, its weekday name and that day's events from the presenter. The
     * passed Calendar is advanced in place and ends six days later, so callers pass a clone they
     * no longer need.
     */
    private List<DayOfWeekEventInfo> getWeekDayInfos(Calendar startDate) {
        List<DayOfWeekEventInfo> list = new ArrayList<DayOfWeekEventInfo>();
        for (int i = 0; i < 7; ++i) {
            // The first entry uses startDate unchanged, and each later entry moves it forward one
            // day first; a Sunday start gives Sunday through Saturday.
            if (i != 0) {
                startDate.add(Calendar.DATE, 1);
            }
            String dateTime = DateTimeHelper.getYearMonthDayForKey(startDate);
            String day = Integer.toString(startDate.get(Calendar.DAY_OF_MONTH));
            String dayOfWeek = DateTimeHelper.getWeekToString(startDate);
            list.add(new DayOfWeekEventInfo(dateTime, day, dayOfWeek, 0x77,
                    0x77, 0x77, presenter.getDayEvents(startDate)));
        }

        return list;
    }

    /**
     * This will init week day adapter for ListView Week Days
     * <p/>
     * Note: - Chú ý đến đơn vị Tuần và Tháng (khởi tạo cho 1 tuần, 7 ngày)
     * <p/>
     * - Order: current week (n), then n + 1, n + 2 and n - 1
     */
    private void initWeekAdapters() {
        weekDaysAdapters.clear();
        weekDayEventsAdapters.clear();
        // Every week built below comes from clones of this date, so the midnight reset that
        // follows applies to all of them.
        currentDate = presenter.getCurrentDate();
        // Note: reset the time to the start of the day
        currentDate.set(Calendar.HOUR_OF_DAY, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.SECOND, 0);
        currentDate.set(Calendar.MILLISECOND, 0);
        Calendar startDate = (Calendar) currentDate.clone();
        Calendar startOfTheWeek = (Calendar) startDate.clone();
        // Setting DAY_OF_WEEK to SUNDAY moves within the current week as the Calendar defines it,
        // giving the start date for getWeekDayInfos. The events adapter uses startDate itself, so
        // it lists the selected day's events, not Sunday's.
        startOfTheWeek.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        weekDaysAdapters.add(new CalWeekDaysListViewAdapter(getContext(),
                getWeekDayInfos(startOfTheWeek)));
        weekDayEventsAdapters.add(new CalWeekDayEventsListViewAdapter(
                getContext(), presenter
                .getDayEvents(startDate)));

        // Note: plus 7 days to get this week (n + 1)
        startDate = (Calendar) currentDate.clone();
        startDate.add(Calendar.DATE, 7);
        startOfTheWeek = (Calendar) startDate.clone();
        startOfTheWeek.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        weekDaysAdapters.add(new CalWeekDaysListViewAdapter(getContext(),
                getWeekDayInfos(startOfTheWeek)));
        weekDayEventsAdapters.add(new CalWeekDayEventsListViewAdapter(
                getContext(), presenter
                .getDayEvents(startDate)));

        // Note: plus 14 days to get this week (n + 2)
        startDate = (Calendar) currentDate.clone();
        startDate.add(Calendar.DATE, 14);
        startOfTheWeek = (Calendar) startDate.clone();
        startOfTheWeek.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        weekDaysAdapters.add(new CalWeekDaysListViewAdapter(getContext(),
                getWeekDayInfos(startOfTheWeek)));
        weekDayEventsAdapters.add(new CalWeekDayEventsListViewAdapter(
                getContext(), presenter
                .getDayEvents(startDate)));

        // Note: minus 7 days to get this week (n - 1)
        startDate = (Calendar) currentDate.clone();
        startDate.add(Calendar.DATE, -7);
        startOfTheWeek = (Calendar) startDate.clone();
        startOfTheWeek.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        weekDaysAdapters.add(new CalWeekDaysListViewAdapter(getContext(),
                getWeekDayInfos(startOfTheWeek)));
        weekDayEventsAdapters.add(new CalWeekDayEventsListViewAdapter(
                getContext(), presenter
                .getDayEvents(startDate)));
    }

    /**
     * Clears both the toolbar title and the activity title so only the injected title view shows
     * text, and that text comes from the presenter.
     */
    private void initToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("");
        this.getActivity().setTitle("");
        toolbarTitle.setText(presenter.getTitle());
        // Tapping the title opens a date picker preset to the year, month and day of the
        // presenter's selected date; the chosen date comes back through onDateSet.
        toolbar.findViewById(R.id.toolbar_title).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerDialog mDatePickerDialog = DatePickerDialog
                                .newInstance(CalWeekFragment.this, presenter
                                                .getSelectedDate().get(Calendar.YEAR),
                                        presenter.getSelectedDate()
                                                .get(Calendar.MONTH), presenter
                                                .getSelectedDate().get(Calendar.DATE));
                        // The accent colour is parsed from the string CommonHelper returns for
                        // theme_primary; Color.parseColor throws IllegalArgumentException if that
                        // string is not a colour.
                        mDatePickerDialog.setAccentColor(Color.parseColor(CommonHelper
                                .getString(getActivity()
                                                .getApplicationContext(),
                                        R.color.theme_primary)));
                        // This picker is shown through the activity's framework
                        // getFragmentManager, not the support fragment manager.
                        mDatePickerDialog.show(getActivity().getFragmentManager(),
                                "DatePickerDialog");
                    }
                });
    }

    /**
     * Order matters here. Injection must come first because every later step uses presenter,
     * toolbar or toolbarTitle, and the adapters must exist before they are given to the listener
     * and the page fragments.
     */
    private void initWeekView() {
        // init Dependency Injection
        getComponent(ActivityComponent.class).inject(this);

        // The presenter gets its context and view before initToolbar asks it for the title.
        presenter.setContext(getContext());
        presenter.setView(this);

        // init toolbar
        initToolbar();

        // init floated action button listener
        initFabListeners();

        /**
         * - Note: Init Adapters for ListViews of View Pager (one per page)
         * <p/>
         * - Note: {@link WeekViewPageChangeListener#onPageSelected(int)} will
         * refresh data for all of adapters.
         */
        pageChangeListener = new WeekViewPageChangeListener();
        initWeekAdapters();
        pageChangeListener.setWeekViewDaysListViewAdapters(weekDaysAdapters);
        pageChangeListener
                .setWeekViewDayEventsListViewAdapters(weekDayEventsAdapters);

        /* Init View Pager Table Views */
        mWeekViewPagerAdapter = new CalWeekViewPagerAdapter(
                getChildFragmentManager());

        // The loop below reads four fragments by index, so the adapter must supply at least
        // NUMBER_OF_PAGES of them. Fragment i gets adapters i, which keeps slot indices aligned
        // across the three lists.
        viewPagerFragments = mWeekViewPagerAdapter.getFragments();

        // attach the presenter and adapters to each page fragment
        for (int i = 0; i < NUMBER_OF_PAGES; ++i) {
            CalWeekViewPagerFragment fragment = viewPagerFragments.get(i);
            fragment.setPresenter(presenter);
            fragment.setWeekViewDaysListViewAdapter(weekDaysAdapters.get(i));
            fragment.setWeekViewDayEventsListViewAdapter(weekDayEventsAdapters
                    .get(i));
        }
        // The pager shows pages through this wrapper, and the listener maps the absolute page
        // numbers it reports back to slots with its modulo helpers.
        infinitePagerAdapter = new InfinitePagerAdapter(mWeekViewPagerAdapter);
        viewPager.setAdapter(infinitePagerAdapter);

        // Registered before the direct onPageSelected call below, which fills all slots for
        // START_PAGE through the listener's equal-page branch.
        viewPager.setOnPageChangeListener(pageChangeListener);

        // Refresh data
        pageChangeListener.onPageSelected(InfiniteViewPager.START_PAGE);
    }

    /**
     * Routes all four buttons to the single onClickListener. That field is already assigned
     * because field initializers run when the fragment is constructed.
     */
    private void initFabListeners() {
        // Set listeners
        floatingActionMenu.setClosedOnTouchOutside(true);
        fabMain.setOnClickListener(onClickListener);
        fabMonth.setOnClickListener(onClickListener);
        fabWeek.setOnClickListener(onClickListener);
        fabNewEvent.setOnClickListener(onClickListener);
    }

    /**
     * Click handler for the floating action buttons
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        // Dispatches on the view id. The main and month buttons request other screens through
        // EventBus. The week button resets the selected date to today before requesting a reload.
        // The new-event button closes the menu without animation and posts the same insert request
        // as the menu item.
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.fabMain:
                    EventBus.getDefault().post(
                            new ResultEvent.ShowTIACalMainFragmentEvent());
                    break;
                case R.id.fabMonth:
                    EventBus.getDefault().post(
                            new ResultEvent.ShowTIACalMonthFragmentEvent());
                    break;
                case R.id.fabWeek:
                    presenter.setSelectedDateByToday();
                    EventBus.getDefault().post(
                            new ResultEvent.ReloadTIACalWeekFragmentEvent());
                    break;
                case R.id.fabNewEvent:
                    floatingActionMenu.close(false);
                    /* Note: Be careful with Add Method from Week Table */
                    EventBus.getDefault().post(
                            new ResultEvent.ShowTIACalEventInsertEvent(
                                    -1,
                                    WEEK_REQUEST_CODE, null));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Not an override. The presenter decides whether the back press is consumed, and its result is
     * returned to the caller unchanged.
     */
    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }

    /**
     * Called back by the presenter. For every slot it highlights day position currentIndex, reads
     * that day's date from the days adapter and loads that date's events. For example,
     * currentIndex 3 highlights the fourth day of each of the four weeks and loads that day's
     * events.
     */
    @Override
    public void refreshViewPager(int currentIndex) {
        int index = 0;
        while (index < NUMBER_OF_PAGES) {
            CalWeekDaysListViewAdapter weekDaysListViewAdapter = weekDaysAdapters
                    .get(index);
            weekDaysListViewAdapter.setCurrentPosition(currentIndex);
            weekDaysListViewAdapter.notifyDataSetChanged();

            // The entry's dateTime is split on "/" and its first three parts are parsed as
            // integers in order; a key that lacks three numeric parts throws here.
            String dateParts[] = StringHelper.explode(weekDaysListViewAdapter
                    .getItem(currentIndex).dateTime, "/");
            Calendar currentDate = DateTimeHelper.convertToCalendar(
                    Integer.parseInt(dateParts[0]),
                    Integer.parseInt(dateParts[1]),
                    Integer.parseInt(dateParts[2]));

            // A new adapter replaces the slot's entry in weekDayEventsAdapters and is also given
            // to the slot's page fragment. The listener holds the same list, so its later
            // refreshes use the new adapter.
            CalWeekDayEventsListViewAdapter weekDayEventsListViewAdapter = new CalWeekDayEventsListViewAdapter(
                    getContext(), presenter.getDayEvents(currentDate));

            weekDayEventsAdapters.set(index, weekDayEventsListViewAdapter);

            CalWeekViewPagerFragment fragment = viewPagerFragments.get(index);
            fragment.setWeekViewDayEventsListViewAdapter(weekDayEventsListViewAdapter);
            index++;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Passes the picker's year, month and day unchanged to presenter.goSelectedDate; no view
        // state changes here.
        presenter.goSelectedDate(year, monthOfYear, dayOfMonth);
    }

    @Override
    public void setToolbarTitle(String title) {
        toolbarTitle.setText(title);
    }
}
