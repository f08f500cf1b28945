/*
 * Shows nearby networks and joins one for the pin login. onStart registers with WifiScanReceiver
 * and draws the current results. Every scan, connectivity change or pin-login outcome redraws the
 * list through showScanResults, which also refreshes connectedFreeWifi. A tap on a network of the
 * pass opens the steps dialog. If the phone is already on that network the login starts at once;
 * otherwise a join starts and pendingLoginSSID is recorded. onConnectivityChange starts the login
 * once the phone reports that SSID, and onSupplicantStateChange gives up on an authentication
 * error. The presenter reports back through onPinLoginSuccess or onPinLoginFailed.
 */
package com.galdanex.core.view.fragment;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galdanex.core.Config;
import com.galdanex.core.R;
import com.galdanex.core.adapter.WiFiScanResultsAdapter;
import com.galdanex.core.internal.di.components.ActivityComponent;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.presenter.WifiPresenter;
import com.galdanex.core.receiver.WifiScanReceiver;
import com.galdanex.core.view.IWifiView;
import com.galdanex.core.view.activity.WiFiHelpIntroActivity;
import com.galdanex.core.view.widget.WifiProgressStepsDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.ArrayUtils;

/**
 * The Wi-Fi tab: the networks nearby from the periodic scans. Tapping a network of the user's
 * pass joins it and logs in at its portal with the pin, shown step by step in a dialog.
 */
public class WifiFragment extends BaseFragment implements IWifiView, WifiScanReceiver.Listener,
        WifiProgressStepsDialog.IProgressStepsListener {

    public static final String TAG = WifiFragment.class.getSimpleName();

    @Inject
    WifiPresenter presenter;

    @Inject
    Toolbar toolbar;

    @Inject
    TextView titleView;

    TextView statusView;
    ListView scanResultsListView;
    TextView emptyView;
    ProgressBar progressBar;

    private WiFiScanResultsAdapter scanResultsAdapter;
    private WifiProgressStepsDialog progressStepsDialog;
    /**
     * Recomputed on each redraw from the connected SSID; while it is true, taps on rows are
     * ignored.
     */
    private boolean connectedFreeWifi;
    /** The network being joined; the pin login starts once the phone is on it. */
    private String pendingLoginSSID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi, container, false);
        statusView = (TextView) view.findViewById(R.id.txtWifiStatus);
        scanResultsListView = (ListView) view.findViewById(R.id.listviewWifiScanResults);
        emptyView = (TextView) view.findViewById(R.id.txtDataEmpty);
        progressBar = (ProgressBar) view.findViewById(android.R.id.progress);
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    private void initialize() {
        // Injection must precede every use of presenter, toolbar and titleView, including the use
        // in onStart.
        getComponent(ActivityComponent.class).inject(this);
        presenter.setContext(getContext());
        presenter.setView(this);
        setupToolbar();

        scanResultsAdapter = new WiFiScanResultsAdapter(getContext());
        scanResultsListView.setAdapter(scanResultsAdapter);
        scanResultsListView.setEmptyView(emptyView);
        scanResultsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onScanResultClick(scanResultsAdapter.getItem(position));
            }
        });
    }

    private void setupToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("");
        getActivity().setTitle("");
        titleView.setText(R.string.menu_item_wifi_auth);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_wifi_help, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_wifi_help) {
            startActivity(new Intent(getActivity(), WiFiHelpIntroActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
        // The listener is removed again in onStop, so scan and connectivity callbacks arrive only
        // while the fragment is started.
        WifiScanReceiver.addListener(getContext().getApplicationContext(), this, WifiScanReceiver.SCAN_TIMEOUT);
        // Draws the results already held instead of waiting for the next scan.
        showScanResults(wifiTools.getScanResults());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selects the Wi-Fi tab in the bottom bar again on each resume, including returns from the
        // help screen.
        EventBus.getDefault().post(new ResultEvent.SelectBottomBarWithIdEvent(R.id.tabWifiAuth));
    }

    @Override
    public void onStop() {
        WifiScanReceiver.removeListener(this);
        presenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // A dialog that is still showing is dismissed before the fragment goes away.
        if (progressStepsDialog != null && progressStepsDialog.isShowing()) {
            progressStepsDialog.dismiss();
        }
        presenter.destroy();
        super.onDestroy();
    }

    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }

    private void showScanResults(List<ScanResult> scanResults) {
        connectedFreeWifi = presenter.isConnectedFreeWifi(wifiTools.getConnectedSSID());
        scanResultsAdapter.setResults(scanResults);
        scanResultsAdapter.setAvailableSSID(presenter.getAvailableSSID());
        scanResultsAdapter.setConnectedAP(wifiTools.getConnectionInfo());
        scanResultsAdapter.setIsConnectedFreeWifi(connectedFreeWifi);
        scanResultsAdapter.notifyDataSetChanged();

        // The empty text tells apart Wi-Fi switched off from a scan that found nothing.
        emptyView.setText(wifiTools.isWifiEnabled() ? R.string.wifi_scan_empty : R.string.wifi_scan_disabled);
        statusView.setVisibility(connectedFreeWifi ? View.VISIBLE : View.GONE);
        // The text never changes; only its visibility follows connectedFreeWifi.
        statusView.setText(R.string.wifi_pin_login_success);
    }

    /**
     * Dimmed rows (denied networks, or all while on the pass's network) take no taps. A network of
     * the pass is joined, then the pin login runs.
     */
    void onScanResultClick(ScanResult scanResult) {
        // SSIDs are trimmed, and null becomes an empty string, before they are matched against the
        // denied and available lists.
        String ssid = scanResult.SSID == null ? "" : scanResult.SSID.trim();
        // Blocked rows return silently, with no toast.
        if (connectedFreeWifi || ArrayUtils.contains(Config.DENIED_WIFI_SSID, ssid)) {
            return;
        }
        // Networks outside the pass get a toast instead of a join.
        if (!presenter.getAvailableSSID().contains(ssid)) {
            showErrorMessage(getString(R.string.wifi_network_not_in_pass));
            return;
        }
        // A network of the pass still needs a pin from the presenter before anything starts.
        if (presenter.getAvailablePin() == null) {
            showErrorMessage(getString(R.string.wifi_no_available_pin));
            return;
        }

        // Each accepted tap makes a new dialog, which starts at CHECKING.
        progressStepsDialog = new WifiProgressStepsDialog(getContext(), this);
        progressStepsDialog.progressStepsViewPosition(WifiProgressStepsDialog.CompletePosition.CHECKING);

        // There are three cases. If the phone is already on this network, the login starts now. If
        // a join starts, the login waits for onConnectivityChange. If the join is refused, the
        // dialog is marked ERROR and a toast is shown.
        if (ssid.equals(wifiTools.getConnectedSSID())) {
            startPinLogin();
        } else if (wifiTools.connectOpenNetwork(ssid)) {
            pendingLoginSSID = ssid;
        } else {
            progressStepsDialog.progressStepsViewPosition(WifiProgressStepsDialog.CompletePosition.ERROR);
            showErrorMessage(getString(R.string.wifi_connect_failed, ssid));
        }
    }

    private void startPinLogin() {
        // Cleared first, so a later connectivity change cannot start the login a second time.
        pendingLoginSSID = null;
        progressStepsDialog.progressStepsViewPosition(WifiProgressStepsDialog.CompletePosition.CONNECTING);
        presenter.loginWithPin();
    }

    // WifiScanReceiver.Listener

    @Override
    public void onScanResult(List<ScanResult> scanResults) {
        showScanResults(scanResults);
    }

    @Override
    public void onStateChange(int state) {
        if (state == WifiManager.WIFI_STATE_DISABLED) {
            // The list is redrawn with null results, and with Wi-Fi off the empty text shows the
            // disabled message.
            showScanResults(null);
        }
    }

    @Override
    public void onConnectivityChange() {
        // Only a change that leaves the phone on the pending SSID starts the login; any other
        // change just redraws.
        if (pendingLoginSSID != null && pendingLoginSSID.equals(wifiTools.getConnectedSSID())) {
            startPinLogin();
        }
        showScanResults(wifiTools.getScanResults());
    }

    @Override
    public void onSupplicantStateChange(SupplicantState state, int error) {
        // An authentication error while a join is pending ends the attempt; other supplicant
        // states are ignored.
        if (pendingLoginSSID != null && error == WifiManager.ERROR_AUTHENTICATING) {
            // The SSID is copied before it is cleared, so the message can still name it.
            String ssid = pendingLoginSSID;
            pendingLoginSSID = null;
            progressStepsDialog.progressStepsViewPosition(WifiProgressStepsDialog.CompletePosition.ERROR);
            showErrorMessage(getString(R.string.wifi_connect_failed, ssid));
        }
    }

    // IWifiView

    @Override
    public void onPinLoginSuccess() {
        // The dialog may already be gone, because the step-done callbacks set it to null.
        if (progressStepsDialog != null) {
            progressStepsDialog.progressStepsViewPosition(WifiProgressStepsDialog.CompletePosition.DONE);
        }
        // Redraws so that the status line and the connected row show the result of the portal
        // login.
        showScanResults(wifiTools.getScanResults());
    }

    @Override
    public void onPinLoginFailed(String message) {
        if (progressStepsDialog != null) {
            progressStepsDialog.progressStepsViewPosition(WifiProgressStepsDialog.CompletePosition.ERROR);
        }
        showErrorMessage(message);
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
        // Only shows a toast; it does not hide the progress bar.
        Toast.makeText(getContext().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    // WifiProgressStepsDialog.IProgressStepsListener

    @Override
    public void onProgressStepsSuccessDone() {
        // Drops the finished dialog; the next accepted tap builds a new one.
        progressStepsDialog = null;
    }

    @Override
    public void onProgressStepsFailDone() {
        // The same happens on failure, so onPinLoginSuccess and onPinLoginFailed find no dialog
        // after it.
        progressStepsDialog = null;
    }
}
