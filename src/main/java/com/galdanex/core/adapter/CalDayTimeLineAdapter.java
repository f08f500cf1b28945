/*
 * Binds one day's CalendarEvents to timeline rows and turns row gestures into actions. Each bind
 * fills the row's color strip, tinted type icon, title, location and time, and highlights the row
 * whose id equals eventId. It also installs two listeners: a tap posts a
 * ShowTIACalEventUpdateEvent on the default EventBus with requestCode, the day request code, the
 * event id and a date key. The delete button opens a confirmation dialog whose OK button calls
 * presenter.deleteEvent. The caller owns the list, which it reads and replaces through getItems
 * and setItems.
 */
package com.galdanex.core.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.galdanex.core.R;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.presenter.CalDayPresenter;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.view.fragment.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Timeline of one day in the day view, one row per event. A tap on a row opens the event editor
 * (request code 5, so the day view is reloaded after saving); the row's delete button asks for
 * confirmation and deletes the event through the presenter.
 */
public class CalDayTimeLineAdapter extends RecyclerView.Adapter<CalDayTimeLineAdapter.ViewHolder> {

    /**
     * Receives the deleteEvent call from the confirmation dialog's OK button; the adapter uses it
     * for nothing else.
     */
    private CalDayPresenter presenter;
    /**
     * Never null after construction, because setItems swaps a null list for an empty one. Rows are
     * read from it by position at bind time.
     */
    private List<CalendarEvents> items;
    /**
     * Request code the day view was opened with; it goes to the editor as the previous code.
     */
    private int requestCode;
    /**
     * Event the day view was opened for; its row is highlighted.
     */
    private long eventId;
    /**
     * "yyyy/MM/dd" key of the day the adapter was built for, used when an event has no date.
     */
    private String dateKey;

    public CalDayTimeLineAdapter(CalDayPresenter presenter, List<CalendarEvents> items,
                                 int requestCode, long eventId, String dateKey) {
        this.presenter = presenter;
        this.requestCode = requestCode;
        this.eventId = eventId;
        this.dateKey = dateKey;
        // Goes through setItems so the non-null rule holds from the first bind.
        setItems(items);
    }

    /**
     * Returns the live list the adapter reads, not a copy, so edits made through it change what
     * later binds show.
     */
    public List<CalendarEvents> getItems() {
        return items;
    }

    public void setItems(List<CalendarEvents> items) {
        this.items = (items != null ? items : new ArrayList<CalendarEvents>());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row layout params from that parent.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_cal_day_timeline_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CalendarEvents event = items.get(position);
        Context context = holder.itemView.getContext();

        holder.eventColorView.setBackgroundColor(event.getEventColorToInt());
        holder.eventTypeIcon.setImageResource(event.getEventTypeResourceId(context, context.getPackageName()));
        // SRC_ATOP paints black only over the drawable's opaque pixels, so every type icon shows
        // as a black shape whatever its own colors are.
        holder.eventTypeIcon.setColorFilter(CommonHelper.getColor(context, R.color.caldroid_black), PorterDuff.Mode.SRC_ATOP);
        holder.titleView.setText(event.getTitle());
        holder.locationView.setText(event.getLocation());
        // Both branches set the text because a recycled holder still shows the previous row's time
        // until it is overwritten.
        if (event.isAllDay()) {
            holder.timeView.setText(R.string.hint_event_allday);
        } else {
            holder.timeView.setText(event.getEventTimeStr());
        }
        // The null check keeps a null Long from being unboxed, so an event with no id is never
        // highlighted. Every other row gets TRANSPARENT, which clears a highlight left on a
        // recycled holder.
        holder.itemView.setBackgroundColor(event.getId() != null && event.getId() == eventId
                ? CommonHelper.getColor(context, R.color.cal_timeline_selected_bg) : Color.TRANSPARENT);

        // Both listeners are set again on every bind. They replace the ones from the holder's
        // previous row and capture this position's event.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument is the event's own date key, or the adapter's day when the
                // event has none (see getDateKey).
                EventBus.getDefault().post(new ResultEvent.ShowTIACalEventUpdateEvent(requestCode,
                        BaseFragment.DAY_REQUEST_CODE, event.getId(), getDateKey(event)));
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(v.getContext(), event.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Example: an empty key from getEventDateForKey gives the adapter's dateKey, and any non-empty
     * key is returned unchanged.
     */
    private String getDateKey(CalendarEvents event) {
        String key = event.getEventDateForKey();
        return key.isEmpty() ? dateKey : key;
    }

    /**
     * id is final so the OK listener can capture it. Cancel has a null listener, so it only closes
     * the dialog.
     */
    private void confirmDelete(Context context, final long id) {
        new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.dialog_delete_event_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteEvent(id);
                    }
                }).show();
    }

    /**
     * Finds each child view once, when a row is inflated, so binds set the views without searching
     * the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView timeView;
        final TextView eventColorView;
        final RoundedImageView eventTypeIcon;
        final TextView titleView;
        final TextView locationView;
        final ImageButton deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.txtTime);
            eventColorView = (TextView) itemView.findViewById(R.id.textviewEventColor);
            eventTypeIcon = (RoundedImageView) itemView.findViewById(R.id.iconCircleEventType);
            titleView = (TextView) itemView.findViewById(R.id.txtTitle);
            locationView = (TextView) itemView.findViewById(R.id.txtLocation);
            deleteButton = (ImageButton) itemView.findViewById(R.id.btnEventDelete);
        }
    }
}
