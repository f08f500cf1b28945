/*
 * Shows a timeline of stored Wifi pin records, one row per record with its valid date and a
 * derived status. After views are bound, init injects dependencies, links the presenter and shows
 * the toolbar with the Wifi log title. It then builds row models from presenter.getWifiHistory
 * before creating the adapter. getWifiStatus derives each status from the pin status and stored
 * times against the current time, and getStatusLabel turns it into display text.
 */
package com.galdanex.core.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdanex.core.R;
import com.galdanex.core.adapter.WifiHistoryTimeLineAdapter;
import com.galdanex.core.dao.Wifi;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.model.ui.WifiHistoryTimeLineModel;
import com.galdanex.core.presenter.WifiHistoryPresenter;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.view.IWifiHistoryView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class WifiHistoryFragment extends BaseFragment implements IWifiHistoryView {
    public static final String TAG = WifiHistoryFragment.class.getSimpleName();

    @Inject WifiHistoryPresenter presenter;
    @Inject Toolbar toolbar;
    @Inject TextView titleView;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.txtDataEmpty) TextView emptyView;
    @Bind(android.R.id.progress) ProgressBar progressBar;

    private WifiHistoryTimeLineAdapter adapter;
    /**
     * Row models shared with the adapter; loadHistory clears and refills this list, and init
     * builds the adapter from this same list.
     */
    private List<WifiHistoryTimeLineModel> timeLineModels = new ArrayList<>();

    /**
     * Statuses are computed per record in getWifiStatus. An ended ("E") pin is COMPLETED; a record
     * whose status is neither "A", "E" nor "R" always stays INACTIVE.
     */
    public enum WifiHistoryStatus {
        /**
         * Given only to a READY record once the end of its valid date has passed.
         */
        EXPIRED,
        COMPLETED,
        ACTIVE,
        INACTIVE
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_history, container, false);
        ButterKnife.bind(this, view);

        // No Options Menu
        setHasOptionsMenu(false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
    }

    @Override
    public void showLoadingView() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(getContext().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Setup toolbar and views
     */
    private void setupToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("");
        // Both the toolbar title and the activity title are cleared, leaving titleView as the only
        // visible heading.
        getActivity().setTitle("");

        titleView.setText(R.string.menu_item_wifi_log);
    }

    /**
     * Initialize data and views
     */
    private void init() {
        getComponent(ActivityComponent.class).inject(this);

        presenter.setContext(getContext());
        presenter.setView(this);

        setupToolbar();

        // Setup Recycler View
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        // Runs before the adapter is created, so the adapter starts with the already filled list
        // and needs no change notification.
        loadHistory();

        adapter = new WifiHistoryTimeLineAdapter(timeLineModels);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Display list of wifi history
     */
    private void loadHistory() {
        // Cleared first so a repeated call doesn't append duplicate rows.
        timeLineModels.clear();
        List<Wifi> wifis = presenter.getWifiHistory();
        // With no records the empty label is shown and the list stays empty; otherwise the label
        // is hidden and one model is added per record, in the order the presenter returns them.
        if (wifis.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);

            for (Wifi wifi : wifis) {
                // Reformats the stored valid date from the date-time format to the date-only
                // format for display.
                String date = DateTimeHelper.parseDateTime(wifi.getPin_valid_date(), DateTimeHelper.FORMAT_DATETIME, DateTimeHelper.FORMAT_DATE);
                WifiHistoryStatus status = getWifiStatus(wifi);
                timeLineModels.add(new WifiHistoryTimeLineModel(getStatusLabel(status), date, status));
            }
        }
    }

    /**
     * Get Wifi Status
     */
    private WifiHistoryStatus getWifiStatus(Wifi wifi) {
        // Starts as INACTIVE and each branch may overwrite it; the current time is read once, so
        // all comparisons below use the same instant.
        WifiHistoryStatus status = WifiHistoryStatus.INACTIVE;
        Calendar currentDateTime = DateTimeHelper.getNowDate();

        // An "A" pin without its start/end window (not yet logged in with) stays INACTIVE.
        if (Wifi.STATUS_ACTIVE.equals(wifi.getPin_status()) && wifi.getPin_start_datetime() != null && wifi.getPin_end_datetime() != null) {

            Calendar startDateTime = DateTimeHelper.convertStringToCalendar(wifi.getPin_start_datetime(), DateTimeHelper.FORMAT_DATETIME);
            Calendar endDateTime = DateTimeHelper.convertStringToCalendar(wifi.getPin_end_datetime(), DateTimeHelper.FORMAT_DATETIME);

            // Strict before/after checks: with start 10:00 and end 12:00, a current time of 11:00
            // gives ACTIVE, 13:00 gives COMPLETED, and 09:00 or exactly 12:00 leaves INACTIVE.
            if (startDateTime.before(currentDateTime) && endDateTime.after(currentDateTime)) {
                status = WifiHistoryStatus.ACTIVE;
            }

            if (endDateTime.before(currentDateTime)) {
                status = WifiHistoryStatus.COMPLETED;
            }

        } else if (Wifi.STATUS_EXPIRE.equals(wifi.getPin_status())) {
            // Set by the STOP alarm when the pass ended.
            status = WifiHistoryStatus.COMPLETED;
        } else if (Wifi.STATUS_READY.equals(wifi.getPin_status())) {
            Calendar validDate = DateTimeHelper.convertStringToCalendar(wifi.getPin_valid_date(), DateTimeHelper.FORMAT_DATE);
            // Moves the valid date to 23:59:59 so the pin counts for that whole day: a pin valid
            // on day D stays INACTIVE through D and becomes EXPIRED from the start of the
            // following day.
            validDate.set(Calendar.HOUR_OF_DAY, 23);
            validDate.set(Calendar.MINUTE, 59);
            validDate.set(Calendar.SECOND, 59);

            if (validDate.equals(DateTimeHelper.getDateToString(currentDateTime))) {
                status = WifiHistoryStatus.INACTIVE;
            }

            if (validDate.before(currentDateTime)) {
                status = WifiHistoryStatus.EXPIRED;
            }
        }

        return status;
    }

    /**
     * Get wifi status label
     */
    private String getStatusLabel(WifiHistoryStatus status) {
        // Starts empty, so a status matching none of the four branches, such as null, yields an
        // empty label.
        String statusLabel = "";
        if (WifiHistoryStatus.ACTIVE.equals(status)) {
            statusLabel = getString(R.string.wifi_history_status_active);
        } else if (WifiHistoryStatus.INACTIVE.equals(status)) {
            statusLabel = getString(R.string.wifi_history_status_inactive);
        } else if (WifiHistoryStatus.COMPLETED.equals(status)) {
            statusLabel = getString(R.string.wifi_history_status_completed);
        } else if (WifiHistoryStatus.EXPIRED.equals(status)) {
            statusLabel = getString(R.string.wifi_history_status_expired);
        }
        return statusLabel;
    }


    /**
     * Returns whatever the presenter decides, leaving back handling to it; Fragment has no such
     * callback, so a caller must invoke this.
     */
    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();

        presenter.start();
    }

    @Override
    public void onStop() {
        presenter.stop();

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the superclass callback runs, just as onStop stops it
        // before super.onStop.
        presenter.destroy();

        super.onDestroy();
    }

}
