/*
 * Supplies the rows of a list that shows one day's calendar events. Each row shows a color strip,
 * an event-type icon tinted black, the title, and either the all-day hint or the event's time
 * text. The adapter keeps the caller's list by reference, and setItems only swaps that reference,
 * so the caller still has to call notifyDataSetChanged. Child views are looked up once per row
 * view and cached through ViewHolderHelper.
 */
package com.galdanex.core.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.galdanex.core.R;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class CalWeekDayEventsListViewAdapter extends BaseAdapter {

    private static final String className = CalWeekDayEventsListViewAdapter.class.getSimpleName();
    private List<CalendarEvents> events = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    public CalWeekDayEventsListViewAdapter(Context context, List<CalendarEvents> eventInfo) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is held by reference, so later changes the caller makes to it show up on the
        // next redraw.
        this.events = eventInfo;
    }

    public List<CalendarEvents> getItems() {
        return events;
    }

    public void setItems(List<CalendarEvents> eventInfo) {
        this.events = eventInfo;
    }

    @Override
    public int getCount() {
        // A null list reports one row, and getView then returns that row inflated but with none of
        // its fields filled.
        return events != null ? events.size() : 1;
    }

    @Override
    public CalendarEvents getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        if (view == null) {
            // The layout is inflated only when the list has no view to recycle, so every later
            // step must overwrite whatever an earlier event left in the row.
            view = inflater.inflate(R.layout.listview_cal_week_day_events_item, null);
        }
        // The first call on a fresh row runs findViewById and caches the result in the row's tag,
        // and later calls on the recycled row read the cache.
        TextView txtEventColor = ViewHolderHelper.get(view, R.id.textviewEventColor);
        RoundedImageView iconCircleEventType = ViewHolderHelper.get(view, R.id.iconCircleEventType);
        TextView txtTime = ViewHolderHelper.get(view, R.id.txtTime);
        TextView txtTitle = ViewHolderHelper.get(view, R.id.txtTitle);


        if (this.events != null) {

            CalendarEvents event = this.events.get(position);

            // A null entry leaves the row's fields as they were, which on a recycled view are the
            // previous event's values.
            if (event != null) {
                txtEventColor.setBackgroundColor(event.getEventColorToInt());
                iconCircleEventType.setImageResource(event.getEventTypeResourceId(this.context, this.context.getPackageName()));
                iconCircleEventType.setColorFilter(CommonHelper.getColor(this.context, R.color.caldroid_black), PorterDuff.Mode.SRC_ATOP);
                txtTitle.setText(event.getTitle());

                // all_day is boxed, so it is checked for null before being compared with 1 to
                // avoid an unboxing exception. Null, 0 or any other value falls through to the
                // time string.
                if (event.getAll_day() != null && event.getAll_day() == 1) {
                    txtTime.setText(R.string.hint_event_allday);
                } else {
                    txtTime.setText(event.getEventTimeStr());
                }
            }
        }

        return view;
    }
}
