/*
 * Feeds Wi-Fi history entries to a RecyclerView drawn as a vertical timeline. getItemViewType asks
 * TimelineView for a line type based on the item's position and the total count, and that type is
 * passed into each ViewHolder so initLine can draw the right connector for that position.
 * onCreateViewHolder stores the parent's context, and onBindViewHolder then uses it to pick a
 * marker by status and to fill in the date and message.
 */
package com.galdanex.core.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.vipulasri.timelineview.TimelineView;
import com.galdanex.core.R;
import com.galdanex.core.model.ui.WifiHistoryTimeLineModel;
import com.galdanex.core.util.VectorDrawableHelper;
import com.galdanex.core.view.fragment.WifiHistoryFragment;

import java.util.List;

public class WifiHistoryTimeLineAdapter extends RecyclerView.Adapter<WifiHistoryTimeLineAdapter.ViewHolder> {

    private List<WifiHistoryTimeLineModel> items;
    /**
     * Set in onCreateViewHolder. RecyclerView always creates a holder before binding it, so the
     * field is set by the time onBindViewHolder reads it.
     */
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TimelineView timelineView;
        TextView dateView;
        TextView messageView;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            dateView = (TextView) itemView.findViewById(R.id.txtTimeLineDate);
            messageView = (TextView) itemView.findViewById(R.id.txtTimeLineTitle);

            timelineView = (TimelineView) itemView.findViewById(R.id.timelineviewMarker);
            // The line shape is fixed when the holder is created. This works because holders are
            // only reused for positions with the same view type.
            timelineView.initLine(viewType);
        }
    }

    public WifiHistoryTimeLineAdapter(List<WifiHistoryTimeLineModel> feedList) {
        items = feedList;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the item count, so adding or removing items can change the type of
        // the current first and last rows.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_wifi_history_item, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        WifiHistoryTimeLineModel timeLineModel = items.get(position);

        // INACTIVE gets a gray marker and ACTIVE a theme-coloured one. Any other status gets the
        // plain marker drawable with a theme tint.
        if (timeLineModel.getStatus() == WifiHistoryFragment.WifiHistoryStatus.INACTIVE) {
            holder.timelineView.setMarker(VectorDrawableHelper.getDrawable(context, R.drawable.ic_marker_inactive, android.R.color.darker_gray));
        } else if (timeLineModel.getStatus() == WifiHistoryFragment.WifiHistoryStatus.ACTIVE) {
            holder.timelineView.setMarker(VectorDrawableHelper.getDrawable(context, R.drawable.ic_marker_active, R.color.theme_primary_dark));
        } else {
            holder.timelineView.setMarker(
                    ContextCompat.getDrawable(context, R.drawable.ic_marker),
                    ContextCompat.getColor(context, R.color.theme_primary_dark));
        }

        // An empty date uses GONE so the row collapses instead of leaving a blank gap. Both
        // branches set visibility because holders are recycled.
        if (!timeLineModel.getDate().isEmpty()) {
            holder.dateView.setVisibility(View.VISIBLE);
            holder.dateView.setText(timeLineModel.getDate());
        } else {
            holder.dateView.setVisibility(View.GONE);
        }

        holder.messageView.setText(timeLineModel.getMessage());
    }

    @Override
    public int getItemCount() {
        return (items != null ? items.size() : 0);
    }
}
