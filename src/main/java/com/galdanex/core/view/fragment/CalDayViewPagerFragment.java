/*
 * Shows one day page of the day pager. The parent fragment gives it a timeline adapter plus
 * day-of-month and weekday strings. onActivityCreated attaches that adapter to a vertical list and
 * writes the labels. onCreateView looks up the views by id, and they are used only after that.
 */
package com.galdanex.core.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdanex.core.R;
import com.galdanex.core.adapter.CalDayTimeLineAdapter;
import com.galdanex.core.presenter.CalDayPresenter;

public class CalDayViewPagerFragment extends Fragment {

    private RecyclerView recyclerView;
    private CalDayPresenter presenter;
    private CalDayTimeLineAdapter dayTimeLineAdapter;

    private TextView todayDayView;
    private TextView todayWeekNameView;
    private TextView emptyView;
    /**
     * The label texts are kept as strings and copied to the views only in onActivityCreated, so
     * later setter calls do not change text already shown.
     */
    private String todayDay;
    private String todayWeekName;

    public void setPresenter(CalDayPresenter presenter) {
        this.presenter = presenter;
    }

    public CalDayTimeLineAdapter getDayTimeLineAdapter() {
        return dayTimeLineAdapter;
    }

    /**
     * Must be called before onActivityCreated, which reads the adapter; a null adapter throws at
     * getItems.
     */
    public void setDayTimeLineAdapter(CalDayTimeLineAdapter dayTimeLineAdapter) {
        this.dayTimeLineAdapter = dayTimeLineAdapter;
    }

    public void setTodayDay(String todayDay) {
        this.todayDay = todayDay;
    }

    public void setTodayWeekName(String todayWeekName) {
        this.todayWeekName = todayWeekName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cal_day_viewpager, container, false);
        ButterKnife.bind(this, view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerviewDay);
        todayDayView = (TextView) view.findViewById(R.id.txtDayViewTodayDay);
        todayWeekNameView = (TextView) view.findViewById(R.id.txtDayViewTodayWeekName);
        emptyView = (TextView) view.findViewById(R.id.txtDataEmpty);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView.setLayoutManager(createLayoutManager());
        // Fixed size lets the list skip relayout when item changes don't alter the list's own
        // size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(dayTimeLineAdapter);

        // Show empty view when there are no items
        if (dayTimeLineAdapter.getItems().size() == 0) {
            // The empty check runs only once; with items present, the visibility stays as the
            // layout sets it.
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        todayDayView.setText(this.todayDay);
        todayWeekNameView.setText(this.todayWeekName);
    }

    private LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }
}
