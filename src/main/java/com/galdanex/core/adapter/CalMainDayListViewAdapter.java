package com.galdanex.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.view.fragment.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Events of one day column under the main snail circle, in the week view's rows. A tap opens the
 * event's day view and a long press its detail dialog, both with the main request code so the main
 * view is reloaded on return.
 */
public class CalMainDayListViewAdapter extends CalWeekDayEventsListViewAdapter {

    private final int requestCode;

    public CalMainDayListViewAdapter(Context context) {
        this(context, BaseFragment.MAIN_REQUEST_CODE);
    }

    protected CalMainDayListViewAdapter(Context context, int requestCode) {
        super(context, new ArrayList<CalendarEvents>());
        this.requestCode = requestCode;
    }

    public void addItem(CalendarEvents event) {
        getItems().add(event);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = super.getView(position, view, viewGroup);
        final CalendarEvents event = getItem(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ResultEvent.ShowTIACalDayFragmentEvent(
                        requestCode, event.getId(), event.getEventDateForKey()));
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventBus.getDefault().post(new ResultEvent.ShowTIACalDayDialogEvent(
                        requestCode, event.getId(), event.getEventDateForKey()));
                return true;
            }
        });
        return view;
    }
}
