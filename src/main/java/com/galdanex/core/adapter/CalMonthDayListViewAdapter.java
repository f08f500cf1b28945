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
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.view.fragment.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Events of the day picked in the month view. A tap opens the event's day view and a long press
 * its detail dialog, both with the month request code so the month view is reloaded on return.
 */
public class CalMonthDayListViewAdapter extends BaseAdapter {

    private List<CalendarEvents> events = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    public CalMonthDayListViewAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void addItem(CalendarEvents event) {
        events.add(event);
    }

    public void clear() {
        events.clear();
    }

    @Override
    public int getCount() {
        return events.size();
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
            view = inflater.inflate(R.layout.listview_cal_week_day_events_item, viewGroup, false);
        }
        TextView txtEventColor = ViewHolderHelper.get(view, R.id.textviewEventColor);
        RoundedImageView iconCircleEventType = ViewHolderHelper.get(view, R.id.iconCircleEventType);
        TextView txtTime = ViewHolderHelper.get(view, R.id.txtTime);
        TextView txtTitle = ViewHolderHelper.get(view, R.id.txtTitle);

        final CalendarEvents event = getItem(position);
        txtEventColor.setBackgroundColor(event.getEventColorToInt());
        iconCircleEventType.setImageResource(event.getEventTypeResourceId(context, context.getPackageName()));
        iconCircleEventType.setColorFilter(CommonHelper.getColor(context, R.color.caldroid_black), PorterDuff.Mode.SRC_ATOP);
        txtTitle.setText(event.getTitle());
        if (event.isAllDay()) {
            txtTime.setText(R.string.hint_event_allday);
        } else {
            txtTime.setText(event.getEventTimeStr());
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ResultEvent.ShowTIACalDayFragmentEvent(
                        BaseFragment.MONTH_REQUEST_CODE, event.getId(), event.getEventDateForKey()));
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventBus.getDefault().post(new ResultEvent.ShowTIACalDayDialogEvent(
                        BaseFragment.MONTH_REQUEST_CODE, event.getId(), event.getEventDateForKey()));
                return true;
            }
        });
        return view;
    }
}
