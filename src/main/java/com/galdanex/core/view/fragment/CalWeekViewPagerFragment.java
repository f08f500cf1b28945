/*
 * Shows one week page as two lists, the days of the week and the events of a chosen day, using a
 * presenter and two adapters that outside code hands in through the setters. onCreateView only
 * finds the two lists and the empty-state text. onActivityCreated attaches the adapters and wires
 * the clicks. Tapping a day parses its date key into a Calendar, stores it in the presenter,
 * rebuilds the events list for that day, marks the row as selected and asks the presenter to
 * refresh the pager. Tapping an event posts a request on the default EventBus.
 */
package com.galdanex.core.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdanex.core.R;
import com.galdanex.core.adapter.CalWeekDayEventsListViewAdapter;
import com.galdanex.core.adapter.CalWeekDaysListViewAdapter;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.model.ui.DayOfWeekEventInfo;
import com.galdanex.core.presenter.CalWeekPresenter;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.util.StringHelper;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

public class CalWeekViewPagerFragment extends Fragment {
    private ListView weekDaysListView;
    private ListView weekDayEventsListView;
    private CalWeekPresenter presenter;
    private CalWeekDaysListViewAdapter weekDaysAdapter;
    private CalWeekDayEventsListViewAdapter dayEventsAdapter;

    //region Getter & Setter
    public void setPresenter(CalWeekPresenter presenter) {
        // Must be called before onActivityCreated, because the day-click handler and
        // refreshDayEvents call the presenter directly.
        this.presenter = presenter;
    }

    public CalWeekDaysListViewAdapter getWeekViewDaysListViewAdapters() {
        return weekDaysAdapter;
    }

    public void setWeekViewDaysListViewAdapter(CalWeekDaysListViewAdapter weekViewAdapter) {
        // Must be set before onActivityCreated attaches it to the day list. The day-click handler
        // reads its items by the clicked position, so the adapter's item order must match the list
        // rows.
        this.weekDaysAdapter = weekViewAdapter;
    }

    public CalWeekDayEventsListViewAdapter getWeekViewDayEventsListViewAdapters() {
        return dayEventsAdapter;
    }

    public void setWeekViewDayEventsListViewAdapter(CalWeekDayEventsListViewAdapter weekViewAdapter) {
        // Attached to the events list in onActivityCreated. refreshDayEvents later replaces this
        // field with a new adapter, so a caller that keeps the old instance no longer sees what
        // the list shows.
        this.dayEventsAdapter = weekViewAdapter;
    }

    public ListView getListViewWeekDays() {
        return weekDaysListView;
    }

    public ListView getmListViewWeekDayEvents() {
        return weekDayEventsListView;
    }

    //endregion

    //region Method
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cal_week_viewpager, container, false);
        ButterKnife.bind(this, view);
        weekDaysListView = (ListView) view.findViewById(R.id.listviewWeekDays);
        TextView emptyView = (TextView) view.findViewById(R.id.txtDataEmpty);
        weekDayEventsListView = (ListView) view.findViewById(R.id.listviewWeekDayEvents);
        // The events list shows txtDataEmpty in place of rows whenever its adapter has no items,
        // for example a day with zero events.
        weekDayEventsListView.setEmptyView(emptyView);
        return view;
    }
    private void selectDay(AdapterView<?> parent, View view, int position) {
        //set selected item
        weekDaysAdapter.setCurrentPosition(position);
        weekDaysAdapter.notifyDataSetChanged();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        weekDaysListView.setAdapter(weekDaysAdapter);
        weekDaysListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                DayOfWeekEventInfo dayOfWeekEventInfo = weekDaysAdapter.getItems().get(position);
                String tappedDateKey = dayOfWeekEventInfo.dateTime;
                // The tapped row's date key must hold three slash-separated integers.
                // Integer.parseInt throws NumberFormatException for a non-numeric part, and fewer
                // than three parts makes dateParts[2] throw.
                String []dateParts = StringHelper.explode(tappedDateKey,"/");
                // The presenter's date is updated before setTitle, so the title reflects the
                // tapped day. The same three integers then build a second Calendar for the events
                // query.
                presenter.setCurrentDate(DateTimeHelper.convertToCalendar(Integer.parseInt(dateParts[0]),Integer.parseInt(dateParts[1]),Integer.parseInt(dateParts[2])));
                presenter.setTitle();
                refreshDayEvents(DateTimeHelper.convertToCalendar(Integer.parseInt(dateParts[0]),Integer.parseInt(dateParts[1]),Integer.parseInt(dateParts[2])));

                // Selection and the pager refresh run after the events list is rebuilt, and both
                // get the same row position.
                selectDay(adapterView, view, position);
                presenter.refreshViewPager(position);
            }
        });
        // The Handler is created on the thread running onActivityCreated, so the scroll runs as a
        // later message on that looper, after the list has been given its adapter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                weekDaysListView.smoothScrollToPosition(0);
            }
        }, 1);
        weekDayEventsListView.setAdapter(dayEventsAdapter);
        weekDayEventsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter is read from the field at click time, so after refreshDayEvents this
                // is the newest adapter. A null item posts nothing.
                CalendarEvents selectedEvent = dayEventsAdapter.getItem(position);
                if(selectedEvent!=null){
                    // Carries the event's id and date key with the week request code. Whatever
                    // subscribes on the default EventBus decides what to show.
                    EventBus.getDefault().post(new ResultEvent.ShowTIACalDayFragmentEvent(BaseFragment.WEEK_REQUEST_CODE, selectedEvent.getId(), selectedEvent.getEventDateForKey()));
                }
            }
        });
    }
    private void refreshDayEvents(Calendar currentDateTime){
        // Builds a fresh adapter from the presenter's events for the given day instead of updating
        // the old one. It is set on the list, and invalidate requests a redraw.
        dayEventsAdapter = new CalWeekDayEventsListViewAdapter(getContext(), presenter.getDayEvents(currentDateTime));
        weekDayEventsListView.setAdapter(dayEventsAdapter);
        weekDayEventsListView.invalidate();
    }

    //endregion
}
