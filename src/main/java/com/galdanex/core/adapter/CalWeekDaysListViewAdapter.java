/*
 * Supplies the rows of the week view, one per day, each showing the day and week names and a strip
 * of event-type icons. currentPosition marks the highlighted row. That row gets the legend
 * background, white text and untinted icons, while the other rows get the unfocused background,
 * text in the item's own RGB color and gray icons. setCurrentPosition only stores the index, so
 * the caller must call notifyDataSetChanged to repaint. populateEventViews rebuilds the icon strip
 * on every bind, showing at most three icons and then "..." when there are more events.
 */
package com.galdanex.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdanex.core.R;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.model.ui.DayOfWeekEventInfo;
import com.galdanex.core.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class CalWeekDaysListViewAdapter extends BaseAdapter {

    private static final String className = CalWeekDaysListViewAdapter.class.getSimpleName();
    private List<DayOfWeekEventInfo> dayEvents = new ArrayList<>();
    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until
     * setCurrentPosition is called.
     */
    private int currentPosition = -1;

    private Context context;
    private LayoutInflater inflater;
    /**
     * One LayoutParams object, 48 by 48 pixels, is shared by every icon view built in
     * populateEventViews.
     */
    private LinearLayout.LayoutParams layoutParams;

    public CalWeekDaysListViewAdapter(Context context, List<DayOfWeekEventInfo> eventInfo) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dayEvents = eventInfo;
        layoutParams = new LinearLayout.LayoutParams(48,48);
    }

    public List<DayOfWeekEventInfo> getItems() {
        return dayEvents;
    }

    public void setItems(List<DayOfWeekEventInfo> eventInfo) {
        this.dayEvents = eventInfo;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view rather than an exception.
        return dayEvents != null? dayEvents.size() : 0;
    }

    @Override
    public DayOfWeekEventInfo getItem(int position) {
        return dayEvents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = inflater.inflate(R.layout.listview_cal_week_day_list_item, null);
        }

        LinearLayout llayDayOfWeek = ViewHolderHelper.get(view, R.id.llayDayOfWeek);
        TextView txtDateName = ViewHolderHelper.get(view, R.id.txtDateName);
        TextView txtWeekName = ViewHolderHelper.get(view, R.id.txtWeekName);
        LinearLayout llayWeekViewItemList = ViewHolderHelper.get(view, R.id.llayWeekViewItemList);

        // Both branches set the background, both texts, both text colors and the icon strip, so a
        // recycled row never keeps the other state's look.
        if (currentPosition == position) {
            llayDayOfWeek.setBackgroundResource(R.drawable.listview_legend_bg);
            txtDateName.setText(getItem(position).showDayName);
            txtDateName.setTextColor(Color.argb(255, 255, 255, 255));
            txtWeekName.setText(getItem(position).showWeekName);
            txtWeekName.setTextColor(Color.argb(255, 255, 255, 255));
            populateEventViews(llayWeekViewItemList, getItem(position).eventsList, true);

        } else {
            llayDayOfWeek.setBackgroundResource(R.drawable.listview_legend_unfocused_bg);
            txtDateName.setText(getItem(position).showDayName);
            // The item's red, green and blue values are packed with full alpha, so each day can
            // carry its own text color when it is not highlighted.
            txtDateName.setTextColor(Color.argb(255,
                    getItem(position).redColor,
                    getItem(position).greenColor,
                    getItem(position).blueColor));
            txtWeekName.setText(getItem(position).showWeekName);
            txtWeekName.setTextColor(Color.argb(255,
                    getItem(position).redColor,
                    getItem(position).greenColor,
                    getItem(position).blueColor));
            populateEventViews(llayWeekViewItemList, getItem(position).eventsList, false);

        }

        return view;
    }

    private void populateEventViews(LinearLayout llayEventList, List<CalendarEvents> eventsList, boolean selected) {

        // Runs even when eventsList is null, so a recycled row never keeps its old icons.
        llayEventList.removeAllViews();

        if (eventsList != null) {

            // Example: with 5 events, indexes 0, 1 and 2 add icons, and index 3 adds "..." and
            // stops the loop. With exactly 3 events no dots are added.
            for (int i=0; i < eventsList.size(); i++) {

                CalendarEvents event = eventsList.get(i);
                // 超過3個只有...
                if (i > 2) {
                    // The overflow marker is a plain TextView whose color follows the same
                    // selected or unselected rule as the icons.
                    TextView txtEventTypeIcon = new TextView(context);
                    txtEventTypeIcon.setText("...");
                    if (!selected) {
                        txtEventTypeIcon.setTextColor(CommonHelper.getColor(context, R.color.caldroid_gray));
                    } else {
                        txtEventTypeIcon.setTextColor(Color.WHITE);
                    }
                    llayEventList.addView(txtEventTypeIcon);
                    break;
                } else {

                    ImageView ivEventTypeIcon = new ImageView(context);
                    // Because every icon shares the same params object, this margin applies to all
                    // of them: 10 px on the right of each icon.
                    layoutParams.setMargins(0, 0, 10, 0);
                    // Add image
                    ivEventTypeIcon.setImageResource(event.getEventTypeResourceId(this.context, this.context.getPackageName()));
                    ivEventTypeIcon.setLayoutParams(layoutParams);

                    if (!selected) {
                        ivEventTypeIcon.setColorFilter(CommonHelper.getColor(context, R.color.caldroid_gray), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        // Selected rows show the drawable's own colors, while unselected rows get
                        // the gray SRC_ATOP tint.
                        ivEventTypeIcon.setColorFilter(null);
                    }

                    llayEventList.addView(ivEventTypeIcon);
                }
            }
        }
    }
}
