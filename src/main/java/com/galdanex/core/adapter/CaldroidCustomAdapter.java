/*
 * Draws each cell of a Caldroid month grid as a LinearLayout holding a day-number label and an
 * area of event labels. initCellSize computes one cell height from the screen height when the
 * adapter is built. getView first colors the day number for today, the first and last columns,
 * days outside the month and selected dates. It then looks up that day's events in dayEventData
 * under a "yyyy/MM/dd" key and adds up to seven colored title labels. setDayEventData must be
 * called before the grid is drawn, because getView reads the map without a null check.
 */
package com.galdanex.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.model.EventModel;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.R;

import hirondelle.date4j.DateTime;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaldroidCustomAdapter extends CaldroidGridAdapter {

    private static final String className = CaldroidCustomAdapter.class.getSimpleName();

    /**
     * Keys are the strings built by formatDateKey, and each value is the list of events for that
     * day.
     */
    private HashMap<String, List<com.roomorama.caldroid.model.EventModel>> dayEventData;

    private Context hostContext;
    private LayoutInflater inflater;
    /**
     * Shared by every event label: full width, wrapped height, and a 1 px margin on each side.
     */
    private LinearLayout.LayoutParams eventLayoutParams;
    /**
     * Both values are in pixels and are set once, in initCellSize.
     */
    private int cellHeight = 0;
    private int eventAreaOffset = 0;

    public CaldroidCustomAdapter(Context context, int month, int year, Map<String, Object> caldroidData, Map<String, Object> extraData) {
        super(context, month, year, caldroidData, extraData);

        hostContext = context;
        inflater = (LayoutInflater)hostContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        eventLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        eventLayoutParams.setMargins(1,1, 1, 1);
        initCellSize();

    }

    public void setDayEventData(HashMap<String, List<com.roomorama.caldroid.model.EventModel>> dayEventData) {
        this.dayEventData = dayEventData;
    }


    /**
     * 以螢幕解析度為基準，設置每一張日期卡片的高度(一個月是6行)
     */
    private void initCellSize() {

        WindowManager windowManager = (WindowManager)hostContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);		//抓取螢幕解析度資訊

        int width = metrics.widthPixels;  							//螢幕寬度 pixel
        // Each dp value is converted and truncated to int separately before subtracting. Example:
        // on a 1280 px-high screen where the converted values add up to 291 px, (1280 - 291) / 6
        // gives 164 px after integer division.
        cellHeight = (metrics.heightPixels
                - (int)CommonHelper.convertDpToPixel(24, hostContext)
                - (int)CommonHelper.convertDpToPixel(56, hostContext)
                - (int)CommonHelper.convertDpToPixel(20, hostContext)
                - (int)CommonHelper.convertDpToPixel(125, hostContext)
                - (int)CommonHelper.convertDpToPixel(60, hostContext)
                - (int)CommonHelper.convertDpToPixel(1, hostContext)*6)
                /6;

        eventAreaOffset = (int)CommonHelper.convertDpToPixel(20, hostContext);
    }

    @Override
    public View getView (int position, View view, ViewGroup viewGroup) {

        LinearLayout dayLayout = (LinearLayout) view;
        if (dayLayout == null) {
            dayLayout = (LinearLayout) inflater.inflate(R.layout.caldroid_day_view, null);
            // The minimum height is set only on a fresh inflation, and recycled cells keep the one
            // they already have.
            dayLayout.setMinimumHeight(cellHeight);
        }

        //保存原本的padding，最後重新設回
        int oldPaddingTop = dayLayout.getPaddingTop();
        int oldPaddingLeft = dayLayout.getPaddingLeft();
        int oldPaddingBottom = dayLayout.getPaddingBottom();
        int oldPaddingRight = dayLayout.getPaddingRight();

        TextView txtDayOfMonth = (TextView) dayLayout.findViewById(R.id.txtDayNumber);
        LinearLayout llayEventLists = (LinearLayout) dayLayout.findViewById(R.id.llayEventLists);
        // The event area gets the cell height minus the day-number offset. Example: 164 - 20 = 144
        // px.
        llayEventLists.getLayoutParams().height = cellHeight - eventAreaOffset;
        // Clearing the area first keeps a recycled cell from showing the previous day's labels.
        llayEventLists.removeAllViews();

        txtDayOfMonth.setTextColor(Color.BLACK);

        boolean defaultBackgroundColor = true;

        // datetimeList and month come from CaldroidGridAdapter, and position indexes straight into
        // that grid list.
        DateTime dateTime = this.datetimeList.get(position);

        // Today
        if (dateTime.equals(getToday())) {
            txtDayOfMonth.setBackgroundColor(ContextCompat.getColor(context, R.color.today_bg_color));
            txtDayOfMonth.setTextColor(Color.WHITE);
        } else {
            txtDayOfMonth.setBackgroundColor(Color.WHITE);

            // The column rule depends only on the position in the grid: column 0 is red and column
            // 6 is blue.
            if (position % 7 == 0) {
                txtDayOfMonth.setTextColor(Color.RED);
            } else if ((position + 1) % 7 == 0) {
                txtDayOfMonth.setTextColor(Color.BLUE);
            } else {
                txtDayOfMonth.setTextColor(Color.BLACK);
            }
        }

        // This runs after the today and column rules, so any day outside the displayed month ends
        // up gray on white, even today.
        if (dateTime.getMonth() != month) {
            txtDayOfMonth.setBackgroundColor(Color.WHITE);
            txtDayOfMonth.setTextColor(Color.LTGRAY);
        }

        // A selected day gets the selected background unless it is today, which keeps the today
        // color. Selected cells also skip the border step below.
        if (this.selectedDates != null && this.selectedDates.indexOf(dateTime) != -1) {
            if (!dateTime.equals(getToday())) {
                txtDayOfMonth.setBackgroundColor(ContextCompat.getColor(context, R.color.selected_day_bg_color));
            }
            defaultBackgroundColor = false;
        }

        if (defaultBackgroundColor) {
            if (dateTime.equals(getToday())) {
                dayLayout.setBackgroundResource(R.drawable.red_border);
            } else {
                dayLayout.setBackgroundResource(R.drawable.cell_bg);
            }
        }

        // Concatenating with "" turns the numeric day into the label text.
        txtDayOfMonth.setText("" + dateTime.getDay());
        String dateKey = formatDateKey(dateTime);
        // A day with no key gives null, which addEventViews treats as no events.
        List<EventModel> eventList = dayEventData.get(dateKey);
        addEventViews(llayEventLists, eventList);

        dayLayout.setPadding(oldPaddingLeft, oldPaddingTop, oldPaddingRight, oldPaddingBottom);
        return dayLayout;
    }

    private void addEventViews(LinearLayout llayEventLists, List<EventModel> events) {

        if (events != null) {

            for (int i=0; i < events.size(); i++) {

                // Indexes 0 to 6 are drawn, so a day shows at most seven labels and any further
                // events are not shown.
                if (i > 6) {
                    break;
                }

                EventModel eventModel = events.get(i);
                TextView event = new TextView(context);

                event.setText(eventModel.getTitle());

                event.setPadding(1, 1, 1, 1);
                event.setTextColor(Color.WHITE);
                event.setBackgroundColor(eventModel.getColor());
                // The text size is in the default unit of setTextSize, which is scaled pixels.
                event.setTextSize(10);
                event.setSingleLine();
                llayEventLists.addView(event, eventLayoutParams);
            }
        }
    }

    private String formatDateKey (DateTime dateTime) {

        // Month and day are zero-padded to two digits. Example: year 2016, month 3, day 5 gives
        // "2016/03/05", which must match the keys the caller puts into dayEventData.
        String month = dateTime.getMonth()<10? "0"+dateTime.getMonth().toString() : dateTime.getMonth().toString();
        String day = dateTime.getDay()<10? "0"+dateTime.getDay().toString() : dateTime.getDay().toString();

        return dateTime.getYear().toString() + "/" + month + "/" + day;
    }
}
