/*
 * Drives the eight-day snail circle on the main calendar screen. generateData reads the start date
 * from the shared options and loads the events from that day through the seventh day after it. It
 * then builds one pie slice per day, each with a day label, a date key, up to four event entries
 * and a background colour. generateData fills mCalEvents, mCircleDateInfo and sliceValues, which
 * the index and slice lookups then read, so it must run before them. goPrevious, goNext and
 * goSelectedDate move the start date, copy it into the selected date and post a reload event
 * instead of rebuilding the data.
 */
package com.galdanex.core.presenter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;

import com.quasano.lib.snailcircle.model.EventData;
import com.quasano.lib.snailcircle.model.PieChartData;
import com.quasano.lib.snailcircle.model.SliceValue;
import com.quasano.lib.snailcircle.util.ChartUtils;
import com.galdanex.core.R;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.model.ui.SnailCircleDateInfo;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.view.IMainView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CalMainPresenter extends BasePresenter {

    private IMainView view;
    /**
     * Built by generateData; prepareDataAnimation reads it, so it must be called after
     * generateData.
     */
    private PieChartData pieChartData;

    /**
     * buildEventDataForDate looks this map up by the dateInfo keys, so a day shows events only
     * when the DAO's keys use the same format.
     */
    public Map<String, List<CalendarEvents>> mCalEvents;
    private List<SliceValue> sliceValues;

    /**
     * Eight entries, one per slice, in date order starting at the main start date.
     */
    public ArrayList<SnailCircleDateInfo> mCircleDateInfo;

    /**
     * Display flags copied into the chart by generateData; with the values shown, only the centre
     * circle and labels-for-selected-only are on.
     */
    private boolean hasLabels = false;
    private boolean hasLabelsOutside = false;
    private boolean hasCenterCircle = true;
    private boolean hasCenterText1 = false;
    private boolean hasCenterText2 = false;
    private boolean hasSlicesSpacing = false;
    private boolean hasLabelsOnlyForSelected = true;

    @Inject
    public CalMainPresenter(TIASpiceManager spiceManager, TIAService tiaService,
                            TIAFileService tiaFileService, TIAOptions tiaOptions,
                            TIADao tiaDao) {
        super(spiceManager, tiaService, tiaFileService, tiaOptions, tiaDao);
    }

    public void setView(@NonNull IMainView view) {
        this.view = view;
    }

    public String getTitle() {
        return DateTimeHelper.getYearMonthDayToString(tiaOptions.getSelectedDate());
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

    /*Sets the animation target value of every slice.*/
    public void prepareDataAnimation() {
        for (SliceValue value : pieChartData.getValues()) {
            value.setTarget(1000);
        }
    }

    public PieChartData generateData() {
        // Cloned so that setting the time here leaves the Calendar returned by the options
        // unchanged.
        Calendar cal1 = (Calendar)tiaOptions.getMainStartDate().clone();
        cal1.set(cal1.get(Calendar.YEAR), cal1.get(Calendar.MONTH),
                cal1.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        Calendar cal2 = (Calendar)tiaOptions.getMainStartDate().clone();
        cal2.set(cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH),
                cal2.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        cal2.set(Calendar.MILLISECOND, 0);
        // Example: a start on the 3rd gives the 3rd at 00:00:00 through the 10th at 23:59:59,
        // eight days, which matches the eight slices.
        cal2.add(Calendar.DAY_OF_MONTH, 7);

        mCalEvents = tiaDao.getCalEventsData(cal1, cal2);
        mCircleDateInfo = buildDateInfos();

        // Indexed by slice number below, so the array needs at least eight colours.
        String[] bgColors = mContext.getResources().getStringArray(R.array.tiaViewBackgroundColors);

        int numValues = 8;

        sliceValues = new ArrayList<>();
        for (int i = 0; i < numValues; ++i) {
            // The first argument is a random size in [0, 1000); prepareDataAnimation later sets
            // every target to 1000.
            SliceValue sliceValue = new SliceValue((float) Math.random() * 1000,
                    mCircleDateInfo.get(i).showDay,
                    mCircleDateInfo.get(i).dateInfo,
                    buildEventDataForDate(mCircleDateInfo.get(i).dateInfo),
                    Color.parseColor(bgColors[i]));
            sliceValues.add(sliceValue);
        }

        pieChartData = new PieChartData(sliceValues);
        pieChartData.setHasLabels(hasLabels);
        pieChartData.setHasLabelsOnlyForSelected(hasLabelsOnlyForSelected);
        pieChartData.setHasLabelsOutside(hasLabelsOutside);
        pieChartData.setHasCenterCircle(hasCenterCircle);
        if (hasSlicesSpacing) {
            pieChartData.setSlicesSpacing(24);
        }
        if (hasCenterText1) {
            pieChartData.setCenterText1("Hello!");
            // Get roboto-italic font.
            Typeface tf = Typeface.createFromAsset(mContext.getResources().getAssets(),
                    "Roboto-Italic.ttf");
            pieChartData.setCenterText1Typeface(tf);
            // Get font size from dimens.xml and convert it to sp(library uses sp
            // values).
            pieChartData.setCenterText1FontSize(ChartUtils.px2sp(mContext.getResources()
                            .getDisplayMetrics().scaledDensity,
                    (int) mContext.getResources()
                            .getDimension(R.dimen.pie_chart_text1_size)));
        }

        if (hasCenterText2) {
            pieChartData.setCenterText2("Charts (Roboto Italic)");
            Typeface tf = Typeface.createFromAsset(mContext.getResources().getAssets(),
                    "Roboto-Italic.ttf");
            pieChartData.setCenterText2Typeface(tf);
            pieChartData.setCenterText2FontSize(ChartUtils.px2sp(mContext
                            .getResources().getDisplayMetrics().scaledDensity,
                    (int) mContext.getResources().getDimension(R.dimen.pie_chart_text2_size)));
        }

        return pieChartData;
    }

    /**
     * Returns eight entries: the start day and the following seven, each with its day-of-month
     * label and date key. For example, a start on the 30th of a 30-day month gives the labels 30,
     * 1, 2, 3, 4, 5, 6, 7.
     */
    private ArrayList<SnailCircleDateInfo> buildDateInfos() {
        ArrayList<SnailCircleDateInfo> list = new ArrayList<>();

        Calendar startDay = (Calendar)tiaOptions.getMainStartDate().clone();
        int year = startDay.get(Calendar.YEAR);
        int month = startDay.get(Calendar.MONTH);
        int day = startDay.get(Calendar.DAY_OF_MONTH);
        // The time is cleared to midnight on this copy, and the later days are derived from it by
        // adding whole days.
        startDay.set(year, month, day, 0, 0, 0);
        list.add(0, new SnailCircleDateInfo(Integer.toString(day),
                DateTimeHelper.getYearMonthDayForKey(startDay)));

        for (int i = 1; i < 8; i++) {
            Calendar calendar = (Calendar)startDay.clone();
            calendar.add(Calendar.DATE, i);

            list.add(i, new SnailCircleDateInfo(Integer.toString(
                    calendar.get(Calendar.DAY_OF_MONTH)
            ),
                    DateTimeHelper.getYearMonthDayForKey(calendar)));
        }

        return list;
    }

    /**
     * Returns the slice whose date key equals the selected date, or 0 when the selected date lies
     * outside the eight-day window; needs generateData to have run.
     */
    public int getSnailSelectedCircleIndex() {
        String currentDateInfo = DateTimeHelper.getYearMonthDayForKey(tiaOptions.getSelectedDate());
        for (int i = 0; i < mCircleDateInfo.size(); i++) {
            if (mCircleDateInfo.get(i).dateInfo.equals(currentDateInfo)) {
                return i;
            }
        }

        return 0;
    }

    public SliceValue getSnailSelectedSliceValue(int selected) {
        // selected must be in the range 0 to 7, and generateData must have filled sliceValues.
        return sliceValues.get(selected);
    }

    // Shows at most three events of the day; a fourth entry becomes a "more" placeholder.
    private List<EventData> buildEventDataForDate(String date) {
        List<EventData> list = new ArrayList<>();
        List<CalendarEvents> calendarEvents = mCalEvents.get(date);
        if (calendarEvents != null) {
            for (int i = 0; i < calendarEvents.size(); i++) {
                // Example: with five events the loop adds three titled entries, then the
                // placeholder at index 3, then stops at index 4.
                if (i > 3) break;

                CalendarEvents calEvent = calendarEvents.get(i);
                if (i == 3) {
                    list.add(new EventData(R.drawable.ic_event_type_none_placeholder,
                            mContext.getResources().getString(R.string.more)));
                } else {
                    list.add(new EventData(calEvent.getEventTypeResourceId(mContext,
                            mContext.getPackageName()
                    ), calEvent.getTitle()));
                }
            }
        }

        return list;
    }

    public int getScreenWidth() {
        return tiaOptions.getScreenWidth();
    }

    public void goPrevious() {
        // Stepping eight days matches the slice count, so consecutive windows neither overlap nor
        // leave a gap.
        tiaOptions.getMainStartDate().add(Calendar.DATE, -8);
        tiaOptions.setSelectedDate(tiaOptions.getMainStartDate());

        // Nothing is rebuilt here; the chart data stays as it was until generateData runs again.
        EventBus.getDefault().post(new ResultEvent.ReloadTIACalMainFragmentEvent());
    }

    public void goNext() {
        tiaOptions.getMainStartDate().add(Calendar.DATE, 8);
        tiaOptions.setSelectedDate(tiaOptions.getMainStartDate());

        EventBus.getDefault().post(new ResultEvent.ReloadTIACalMainFragmentEvent());
    }

    public void goSelectedDate(int year, int month, int day) {
        // set(year, month, day) keeps the time of day already in the start date, and month is
        // zero-based.
        tiaOptions.getMainStartDate().set(year, month, day);
        tiaOptions.setSelectedDate(tiaOptions.getMainStartDate());

        EventBus.getDefault().post(new ResultEvent.ReloadTIACalMainFragmentEvent());
    }
}
