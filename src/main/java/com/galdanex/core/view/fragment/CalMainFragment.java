/*
 * Shows a calendar as a rotating pie chart of day slices with a paged day list below it, and
 * forwards user actions to CalMainPresenter. onCreateView binds the views first; onActivityCreated
 * then injects the presenter, toolbar and title view and fills both widgets from the presenter, so
 * initialize can rely on the chart and its listeners already existing. Tapping a slice rotates the
 * chart, scrolls the day list to the matching page and makes that slice's day the selected date. A
 * fast fling steps the presenter back or forward, and the title, floating buttons and options menu
 * open a date picker or post EventBus events.
 */
package com.galdanex.core.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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

import com.quasano.lib.snailcircle.listener.PieChartOnFlyingListener;
import com.quasano.lib.snailcircle.listener.PieChartOnValueSelectListener;
import com.quasano.lib.snailcircle.model.PieChartData;
import com.quasano.lib.snailcircle.model.SliceValue;
import com.quasano.lib.snailcircle.view.PieChartView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.galdanex.core.R;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.presenter.CalMainPresenter;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.util.StringHelper;
import com.galdanex.core.view.IMainView;
import com.galdanex.core.view.widget.DayListHorizontalScrollView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import javax.inject.Inject;

public class CalMainFragment extends BaseFragment
        implements IMainView, DatePickerDialog.OnDateSetListener {
    public static final String TAG = CalMainFragment.class.getSimpleName();

    /**
     * Filled by ButterKnife.bind in onCreateView and nulled again on unbind, so these are only
     * usable while the view exists.
     */
    @Bind(R.id.chart) PieChartView chart;
    @Bind(R.id.scrollHorizontal) DayListHorizontalScrollView dayListScrollView;
    @Bind(R.id.floatingActionMenu) FloatingActionMenu floatingActionMenu;
    @Bind(R.id.fabMain) FloatingActionButton fabMain;
    @Bind(R.id.fabMonth) FloatingActionButton fabMonth;
    @Bind(R.id.fabWeek) FloatingActionButton fabWeek;
    @Bind(R.id.fabNewEvent) FloatingActionButton fabNewEvent;
    @Bind(android.R.id.progress) View progressView;

    /**
     * Set by the activity component in initialize, so these stay null until onActivityCreated has
     * run.
     */
    @Inject CalMainPresenter presenter;
    @Inject TextView titleView;
    @Inject Toolbar toolbar;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cal_main, container, false);
        ButterKnife.bind(this, view);

        // initialize later reads this listener back from the chart to select the first slice, so
        // it must be set here before onActivityCreated.
        chart.setOnValueTouchListener(new ValueTouchListener());
        chart.setOnFlyingListener(new FlyingListener());

        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initialize();
    }

    /**
     * Called by the picker opened from the title; the three values go to the presenter unchanged,
     * with the month in the same form the picker was opened with from Calendar.MONTH.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        presenter.goSelectedDate(year, monthOfYear, dayOfMonth);
    }

    @Override
    public Context getContext() {
        return getActivity();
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

    /**
     * The add action posts an insert request carrying -1 and this fragment's request code; super
     * is still called, so the result is not forced to true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_event:
                EventBus.getDefault().post(new ResultEvent.ShowTIACalEventInsertEvent(-1,
                            MAIN_REQUEST_CODE, null));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * presenter.start and presenter.stop bracket the started period of the fragment, and stop runs
     * before super.onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onStop() {
        presenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Clears the toolbar's own title so only titleView shows text, then fills it from the
     * presenter; a tap opens a date picker preset to the presenter's selected date, whose answer
     * comes back through onDateSet.
     */
    private void initToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("");
        titleView.setText("");

        titleView.setText(presenter.getTitle());
        titleView.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        DatePickerDialog dpd =
                                DatePickerDialog.newInstance(CalMainFragment.this,
                                        presenter.getSelectedDate().get(Calendar.YEAR),
                                        presenter.getSelectedDate().get(Calendar.MONTH),
                                        presenter.getSelectedDate().get(Calendar.DAY_OF_MONTH));
                        // The accent is read as a string resource and parsed, so theme_primary
                        // must resolve to a form Color.parseColor accepts, or it throws
                        // IllegalArgumentException.
                        dpd.setAccentColor(
                                Color.parseColor(CommonHelper.getString(getActivity().getApplicationContext(),
                                        R.color.theme_primary)));
                        dpd.show(getActivity().getFragmentManager(), "DatePickerDialog");
                    }
                });
    }

    /**
     * Injection comes first because every later step uses the presenter; the view is set on the
     * presenter before its data is generated and the chart and day list are filled.
     */
    private void initialize() {
        getComponent(ActivityComponent.class).inject(this);

        presenter.setContext(getContext());
        presenter.setView(this);

        initToolbar();
        initFloatingActionMenu();

        PieChartData chartData = presenter.generateData();
        setSnailCircleData(chartData);
        setDayListViewData();

        // select the initial slice
        int arcIndex = presenter.getSnailSelectedCircleIndex();
        // Calls the chart's own touch listener with onclick true, so the starting slice gets the
        // same rotation, day-list scroll, selected date and title as a user tap.
        chart.getOnValueTouchListener().onValueSelected(true, arcIndex, presenter.getSnailSelectedSliceValue(arcIndex));
    }

    private class ValueTouchListener implements PieChartOnValueSelectListener {

        @Override
        public void onValueSelected(boolean onclick, int arcIndex, SliceValue sliceValue) {
            // Only clicks are handled; a call with onclick false changes nothing.
            if (onclick) {
                chart.setChartRotation(getChartRotation(arcIndex), true);
                dayListScrollView.postDelayed(new TaskScrollMove(arcIndex), 100);
                // getEventDayInfo is split on '/' and its three parts are parsed in order into the
                // year, month and day arguments of convertToCalendar; fewer than three parts
                // throws ArrayIndexOutOfBoundsException and a non-numeric part throws
                // NumberFormatException.
                String[] data = StringHelper.explode(sliceValue.getEventDayInfo(), "/");
                presenter.setSelectedDate(
                        DateTimeHelper.convertToCalendar(Integer.parseInt(data[0]), Integer.parseInt(data[1]), Integer.parseInt(data[2])));
                titleView.setText(presenter.getTitle());
            }
        }

        @Override
        public void onValueDeselected() {

        }
    }

    private class FlyingListener implements PieChartOnFlyingListener {

        @Override
        public void onIsFlying(final boolean isFlying, final float currentVeloctiy) {
            // A new Handler is created on the calling thread, which must have a Looper, and each
            // call schedules its own step, so several fast fling reports can each move the
            // presenter.
            Handler handler = new Handler();

            final Runnable previousTask = new Runnable() {
                @Override
                public void run() {
                    presenter.goPrevious();
                }
            };

            final Runnable nextTask = new Runnable() {
                @Override
                public void run() {
                    presenter.goNext();
                }
            };

            // Velocity below -4000 calls goPrevious and above 4000 calls goNext, each after 500
            // ms; for example -5200 steps back, while 3000 or -3000 does nothing.
            if (currentVeloctiy < -4000) {
                handler.postDelayed(previousTask, 500);
            } else if (currentVeloctiy > 4000) {
                handler.postDelayed(nextTask, 500);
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
     * Shared by all four buttons and dispatched on the clicked view's id: main resets to today and
     * posts the main reload event, month and week post their show events, and new event closes the
     * menu without animation before posting an insert request.
     */
    private View.OnClickListener onFabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fabMain:
                    presenter.setDateToToday();
                    EventBus.getDefault().post(new ResultEvent.ReloadTIACalMainFragmentEvent());// reload
                    break;
                case R.id.fabMonth:
                    EventBus.getDefault().post(new ResultEvent.ShowTIACalMonthFragmentEvent());
                    break;
                case R.id.fabWeek:
                    EventBus.getDefault().post(new ResultEvent.ShowTIACalWeekFragmentEvent());
                    break;
                case R.id.fabNewEvent:
                    floatingActionMenu.close(false);
                    EventBus.getDefault().post(new ResultEvent.ShowTIACalEventInsertEvent(-1,
                            MAIN_REQUEST_CODE, null));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Scrolls the day list to the page for a slice index, each page one screen width wide; for
     * example index 2 on a 1080 px wide screen scrolls to x = 2160.
     */
    class TaskScrollMove implements Runnable {
        int position;

        public TaskScrollMove(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            int scrollX = position * presenter.getScreenWidth();
            dayListScrollView.smoothScrollTo(scrollX, 0);
        }
    }

    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }

    /**
     * The chart must hold the new data before the presenter prepares the animation and the chart
     * starts it.
     */
    @Override
    public void setSnailCircleData(PieChartData chartData) {
        chart.setPieChartData(chartData);
        presenter.prepareDataAnimation();
        chart.startDataAnimation();
    }

    public void setDayListViewData() {
        dayListScrollView.setEventData(presenter.mCircleDateInfo, presenter.mCalEvents);
    }

    /**
     * Each slice index lowers the rotation by 45 from 247: index 0 gives 247, 2 gives 157 and 6
     * gives -23, with no wrap into 0 to 360.
     */
    private int getChartRotation(int arcIndex) {
        // rotation that brings the selected slice into place
        return 247 - 45 * arcIndex;
    }
}
