/*
 * Shows Wi-Fi log entries for one tour at a time, chosen from the tours the presenter supplies.
 * onCreateView binds the views, then onActivityCreated runs initialize, which injects the
 * presenter and toolbar, wires the list, pull-to-refresh and tour picker, and preselects the
 * presenter's active tour if there is one. Choosing a tour or pulling to refresh clears the
 * adapter and asks the presenter for that tour's logs by id; rows are added when
 * setWifiLogsAdapter is called. The selected index and id are shared between the picker dialog and
 * reloads, and lifecycle callbacks are passed on to the presenter.
 */
package com.galdanex.core.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.galdanex.core.R;
import com.galdanex.core.adapter.WiFiLogsViewAdapter;
import com.galdanex.core.dao.Tours;
import com.galdanex.core.dao.WifiLogs;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.presenter.WifiLogsPresenter;
import com.galdanex.core.view.IWifiLogsView;
import com.galdanex.core.view.activity.WiFiHelpIntroActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.ArrayUtils;

public class WifiLogsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IWifiLogsView {

    public static final String TAG = WifiLogsFragment.class.getSimpleName();

    @Inject
    WifiLogsPresenter presenter;

    @Inject
    Toolbar toolbar;

    @Inject
    TextView titleView;

    @Bind(R.id.editSelectedTour) MaterialEditText selectedTourEdit;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.txtDataEmpty)
    TextView emptyView;

    @Bind(R.id.listviewWifiLogs)
    ListView logsListView;

    @Bind(android.R.id.progress) ProgressBar progressBar;

    private WiFiLogsViewAdapter logsAdapter;

    private Tours activeTour;
    /**
     * Tours keyed by id; tourIds and tourTitles are built from it in the same iteration order, so
     * position i in both refers to the same tour.
     */
    private HashMap<Integer, Tours> toursTitleMap;
    private int[] tourIds;
    private List<String> tourTitles;

    /**
     * Stays -1 while no tour is chosen and is passed to the picker as the preselected row;
     * selectedTourId stays 0 until then, and that 0 is what loadLogs sends.
     */
    private int selectedTourIndex = -1;
    private long selectedTourId = 0;

    /**
     * Rebuilds ids and titles from a fresh map on each click, so the dialog reflects the
     * presenter's current tours; both come from the same map, keeping rows and ids aligned.
     */
    View.OnClickListener tourPickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HashMap<Integer, Tours> toursTitle = presenter.getToursTitleList();
            final int[] ids = getTourIds(toursTitle);
            final List<String> items = getTourTitles(toursTitle);
            if (toursTitle.size() > 0) {
                new MaterialDialog.Builder(getContext())
                        .title(R.string.alert_title_search_tour)
                        .items(items)
                        .itemsCallbackSingleChoice(selectedTourIndex, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                selectedTourIndex = which;
                                // which is a row of items, so ids[which] is that row's tour; e.g.
                                // ids [3, 7] and a tap on row 1 selects tour 7.
                                selectedTourId = ids[which];
                                selectedTourEdit.setText(text);
                                // Reloading here changes the list as soon as a row is tapped;
                                // returning true lets the selection stand.
                                reloadLogs();
                                return true;
                            }
                        })
                        .positiveText(R.string.ok)
                        .positiveColorRes(R.color.md_material_blue_600)
                        .widgetColorRes(R.color.md_material_blue_600)
                        .show();
            }
            else {
                // An empty map shows a short toast instead of an empty dialog.
                showErrorMessage(getString(R.string.no_results));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wifi_logs, container, false);
        // Views must be bound here, before initialize touches them in onActivityCreated.
        ButterKnife.bind(this, view);
        // Without this onCreateOptionsMenu is not called and the help item never appears.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_wifi_help, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_wifi_help:
                // Opens the Wi-Fi help screen; the call still falls through to super.
                startActivity(new Intent(getActivity(), WiFiHelpIntroActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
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

    private void setupToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        // Both the toolbar and activity titles are cleared so only titleView shows the screen
        // name.
        toolbar.setTitle("");
        getActivity().setTitle("");
        titleView.setText(R.string.menu_item_wifi_log);
    }

    private void initialize() {
        // Injection must come first: presenter, toolbar and titleView are null until this runs.
        getComponent(ActivityComponent.class).inject(this);
        presenter.setContext(getContext());
        presenter.setView(this);
        setupToolbar();

        // The list shows emptyView whenever its adapter has no rows.
        logsListView.setEmptyView(emptyView);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        logsAdapter = new WiFiLogsViewAdapter(getContext());

        // The edit field acts as a button that opens the tour picker.
        selectedTourEdit.setOnClickListener(tourPickerClickListener);

        activeTour = presenter.getNowActiveTour();
        toursTitleMap = presenter.getToursTitleList();
        tourIds = getTourIds(toursTitleMap);
        tourTitles = getTourTitles(toursTitleMap);

        if (activeTour != null) {
            selectedTourId = activeTour.getId();
            // Finds the active tour's position among the map's ids so the matching title is shown
            // and the picker opens on it; the long id is narrowed to int to match the keys.
            selectedTourIndex = ArrayUtils.indexOf(tourIds, (int)selectedTourId);
            selectedTourEdit.setText(tourTitles.get(selectedTourIndex));

            // With no active tour nothing is loaded until the user picks one.
            reloadLogs();
        }
    }

    /**
     * Collects the map's keys in entry order; an empty map gives an empty array.
     */
    private int[] getTourIds(HashMap<Integer, Tours> toursTitle) {
        int[] ids = new int[toursTitle.size()];
        int i = 0;
        for (Map.Entry<Integer, Tours> entry : toursTitle.entrySet()) {
            ids[i++] = entry.getKey();
        }
        return ids;
    }

    /**
     * Collects titles in the same entry order as getTourIds, so the two stay index-aligned for an
     * unchanged map.
     */
    private List<String> getTourTitles(HashMap<Integer, Tours> toursTitle) {
        List<String> titles = new ArrayList<>();
        int i = 0;
        for (Map.Entry<Integer, Tours> entry : toursTitle.entrySet()) {
            titles.add(entry.getValue().getTitle());
            i++;
        }
        return titles;
    }

    private void loadLogs() {
        presenter.getWifiLogsData(selectedTourId);
    }

    /**
     * Clears first so the previous tour's rows are not mixed with the new ones, then requests data
     * and stops the swipe spinner.
     */
    private void reloadLogs() {
        clearAdapter();
        loadLogs();
        hideSwipeProgress();
    }

    @Override
    public void onRefresh() {
        reloadLogs();
    }

    @Override
    public void hideSwipeProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public boolean onBackPressed() {
        // Back handling is left wholly to the presenter; its result is returned unchanged.
        return presenter.onBackPressed();
    }

    @Override
    public void setWifiLogsAdapter(List<WifiLogs> wifiLogsDataList) {
        // Rows are appended to what the adapter already holds; a null list changes nothing. The
        // adapter is set on the list again after each batch.
        if (wifiLogsDataList != null) {
            for (int i = 0; i < wifiLogsDataList.size(); i++) {
                WifiLogs wifiLogs = wifiLogsDataList.get(i);
                logsAdapter.addItem(wifiLogs);
            }
            logsListView.setAdapter(logsAdapter);
        }
    }

    @Override
    public void clearAdapter() {
        logsAdapter.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Presenter start and stop follow the fragment's start and stop; stop runs before super.
        presenter.start();
    }

    @Override
    public void onStop() {
        presenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Tells the presenter the fragment is being destroyed, before super runs.
        presenter.destroy();
        super.onDestroy();
    }
}
