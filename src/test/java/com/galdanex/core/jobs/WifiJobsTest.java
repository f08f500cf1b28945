/*
 * Robolectric tests that drive the wifi features end to end through HomeActivity, then check the
 * rules behind them with direct calls. setUp gives each test a new EventBus and a PortalServer on
 * a free local port, and puts that port's URL in a system property. It also turns the radio on
 * with two scan results and connects it to the secured HomeNet. Screen tests call logIn, then
 * orderFreeWifi, then loginAtPortal, in that order, because each step needs the state the one
 * before it leaves. The helpers read started services, scheduled alarms and notifications from the
 * shadows and fire them by hand, and tearDown clears the properties and the bus so the next test
 * starts clean.
 */
package com.galdanex.core.jobs;

import static com.galdanex.core.AppRun.PASSWORD;
import static com.galdanex.core.AppRun.dao;
import static com.galdanex.core.AppRun.post;
import static com.galdanex.core.AppRun.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.TIAApplication;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdanex.core.AppRun;
import com.galdanex.core.R;
import com.galdanex.core.dao.Tours;
import com.galdanex.core.dao.Wifi;
import com.galdanex.core.dao.WifiDetails;
import com.galdanex.core.dao.WifiLogs;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.presenter.WifiPresenter;
import com.galdanex.core.receiver.WifiAlarmReceiver;
import com.galdanex.core.receiver.WifiAlarmService;
import com.galdanex.core.receiver.WifiWatchdogService;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.view.activity.HomeActivity;
import com.galdanex.core.view.activity.ModalActivity;
import com.galdanex.core.view.activity.WiFiHelpIntroActivity;
import com.galdanex.core.view.fragment.MoreFragment;
import com.galdanex.core.view.fragment.OrdersFragment;
import com.galdanex.core.view.fragment.WifiFragment;
import com.galdanex.core.view.fragment.WifiHistoryFragment;
import com.galdanex.core.view.fragment.WifiLogsFragment;
import com.galdanex.core.wifi.CheckRedirectService;
import com.galdanex.core.wifi.URLRedirectChecker;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import wifiportal.PortalServer;

/**
 * Wifi jobs (W1-W9) as a new user runs them: HomeActivity against the API stand-in, a user signed
 * up at the server and logged in on the Login screen, a free order made on its tab for the pins,
 * the captive portal of the pass's network played by the portal stand-in, the radio by Robolectric's
 * WifiManager. Then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WifiJobsTest.Radio.class)
public class WifiJobsTest {

    /**
     * The radio: a scan takes its time, so startScan answers nothing at once; the test delivers
     * scan results with SCAN_RESULTS_AVAILABLE as they come. (Robolectric's own answers every scan
     * at once, and the watchdog, which asks for a new scan on each result, would never stop.)
     */
    @Implements(WifiManager.class)
    public static class Radio extends ShadowWifiManager {
        @Implementation
        @Override
        protected boolean startScan() {
            // Reports the scan as accepted but delivers nothing, so the app sees new results only
            // when a test sends SCAN_RESULTS_AVAILABLE_ACTION itself.
            return true;
        }
    }

    /** An open network of the pass the free order gives (SSIDs of country KR at the API stand-in). */
    private static final String PASS_SSID = "ollehWiFi";

    /**
     * Stays null in tests that never start HomeActivity, such as the rule tests that use
     * localUser, and tearDown checks for that.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * The number register() returns; only logIn sets it.
     */
    private String userId;
    /**
     * Replaced in aSecondPortalLoginKeepsTheActivePinsWindow, so portalBase must be read again
     * after a restart to get the new port.
     */
    private PortalServer portal;
    private WifiManager wifiManager;

    @Before
    public void setUp() throws Exception {
        // Cleared before anything registers, so the activities of this test land on a new bus.
        freshBus();
        // Port 0 lets the system pick a free port, and portalBase reads it back with getPort.
        portal = PortalServer.start(0);
        // Points WifiPresenter at this portal, so a login in this test reaches this server and not
        // an earlier one.
        System.setProperty(WifiPresenter.PORTAL_URL_PROPERTY, portalBase());
        wifiManager = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        // One open network (only [ESS]) with the pass's SSID at -50 dBm and one WPA2 network at
        // -80 dBm. The tests expect the pass network in row 0 and HomeNet in row 1 of the wifi
        // list.
        shadowOf(wifiManager).setScanResults(new ArrayList<>(Arrays.asList(
                ShadowScanResult.newInstance(PASS_SSID, "00:00:00:00:00:01", "[ESS]", -50, 2412),
                ShadowScanResult.newInstance("HomeNet", "00:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -80, 2437))));
        // The phone starts on HomeNet, so it is joined to a network but not to the pass's network.
        // The check-mark and alpha assertions depend on this.
        connectTo("HomeNet", "00:00:00:00:00:02");
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // Walks the activity through its whole lifecycle, so it unregisters before the bus is
            // dropped.
            controller.pause().stop().destroy();
        }
        portal.stop();
        // Both properties hold this test's portal port, and a later test would otherwise aim at a
        // closed server.
        System.clearProperty(WifiPresenter.PORTAL_URL_PROPERTY);
        System.clearProperty(URLRedirectChecker.CHECK_URL_PROPERTY);
        freshBus();
    }

    /** Each test gets an event bus of its own: the activities of an earlier test stay registered on the last one. */
    private static void freshBus() throws Exception {
        // EventBus.getDefault creates a new instance when this static field is null, so clearing
        // it by reflection gives the next caller a new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void w1WifiTabListsNearbyNetworksFromScans() throws Exception {
        logIn();
        ListView list = openWifiTab();
        // Both results from setUp are listed before any scan broadcast arrives.
        assertEquals(2, list.getAdapter().getCount());

        // Copied into a new list, so the WEP network on 5180 MHz is added without touching the
        // list the shadow handed out.
        List<ScanResult> scan = new ArrayList<>(wifiManager.getScanResults());
        scan.add(ShadowScanResult.newInstance("Airport", "00:00:00:00:00:03", "[WEP][ESS]", -90, 5180));
        shadowOf(wifiManager).setScanResults(scan);
        // Only this broadcast makes the list refresh, because Radio never answers a scan by
        // itself.
        app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        AppRun.idle();

        assertEquals(3, list.getAdapter().getCount());
        View open = row(list, 0);
        View connected = row(list, 1);
        assertEquals(PASS_SSID, ((TextView) open.findViewById(R.id.txtSSID)).getText().toString());
        // The open pass network hides its lock icon, while the WPA2 row shows it.
        assertEquals(View.INVISIBLE, open.findViewById(R.id.imageviewSecurity).getVisibility());
        assertEquals(View.VISIBLE, connected.findViewById(R.id.imageviewSecurity).getVisibility());
        // HomeNet is the joined network, so its row shows the check drawable.
        assertEquals(R.drawable.ic_check_white_24dp,
                shadowOf(((ImageView) connected.findViewById(R.id.imageviewConnected)).getDrawable()).getCreatedFromResId());
        assertTrue(((TextView) open.findViewById(R.id.txtDistance)).getText().toString().endsWith("m"));
        // Full alpha means the phone is not on the pass's wifi yet; w2 expects 0.5 once it is.
        assertEquals(1.0f, open.findViewById(R.id.llayWiFiScanResultRow).getAlpha(), 0f);
    }

    @Test
    public void w2TappingThePassNetworkLogsInWithThePinAndActivatesIt() throws Exception {
        logIn();
        orderFreeWifi();
        // The portal accepts today's pin, so the steps dialog should run through without the fail
        // step.
        Wifi pin = loginAtPortal(true);

        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.stepsViewFail).getVisibility());
        assertEquals(View.GONE, AppRun.shown(home).getView().findViewById(android.R.id.progress).getVisibility());
        Wifi stored = dao().getWifiById(pin.getId());
        // "A" is the status an activated pin gets, and it now has a start time.
        assertEquals("A", stored.getPin_status());
        assertNotNull(stored.getPin_start_datetime());
        // The window stored on the phone must match the [start, end] pair the server recorded for
        // this pin in pinsUsed.
        assertEquals(Arrays.asList(stored.getPin_start_datetime(), stored.getPin_end_datetime()),
                Arrays.asList(serverPinsUsed().get(pin.getPin())));
        // Drains the started-service queue. The last two WifiAlarmService requests are START then
        // STOP, and STOP carries the pin's id.
        List<Intent> alarms = started(WifiAlarmService.class);
        assertEquals(WifiPresenter.ACTION_START_WIFI_ALARM, alarms.get(alarms.size() - 2).getAction());
        assertEquals(WifiPresenter.ACTION_STOP_WIFI_ALARM, alarms.get(alarms.size() - 1).getAction());
        assertEquals((long) pin.getId(), alarms.get(alarms.size() - 1).getLongExtra(WifiAlarmService.EXTRA_WIFI_ID, -1));
        // A log of the pin's tour holds the start time.
        assertTrue(logMessages(pin.getTour_id()).toString().contains(stored.getPin_start_datetime())); // the NORMAL log
        Thread.sleep(1100); // the pin's window opened at the login's second; the next scan comes later
        app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        AppRun.idle();
        // The list is looked up again from the activity, because the tab shown after login is the
        // one that receives the new scan.
        ListView list = (ListView) home.findViewById(R.id.listviewWifiScanResults);
        assertEquals(0.5f, row(list, 0).findViewById(R.id.llayWiFiScanResultRow).getAlpha(), 0f); // on the pass's wifi
    }

    @Test
    public void w3StartAndStopAlarmsRunTheWatchdogSetThePinAndNotify() throws Exception {
        logIn();
        orderFreeWifi();
        Wifi pin = loginAtPortal(true);
        // Feeds each queued WifiAlarmService intent to the service, so the START and STOP alarms
        // reach the AlarmManager shadow.
        runWifiAlarmServices();
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);

        // Firing START must start the watchdog exactly once, keep the pin at "A", and post a
        // notification with id wifiId * 100.
        fire(alarm(alarms, WifiPresenter.ACTION_START_WIFI_ALARM));
        assertEquals(1, started(WifiWatchdogService.class).size());
        assertEquals("A", dao().getWifiById(pin.getId()).getPin_status());
        assertTrue(notification(pin.getId().intValue() * 100).startsWith("WiFi"));

        // Registers the watchdog as running in ActivityManager, so handling STOP sees it running
        // and stops it.
        ServiceController<WifiWatchdogService> watchdog = runWatchdog();
        fire(alarm(alarms, WifiPresenter.ACTION_STOP_WIFI_ALARM));
        // The STOP alarm asks to stop the watchdog service.
        assertEquals(WifiWatchdogService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        watchdog.destroy();
        // After STOP the pin is "E", and a second notification with id wifiId * 100 + 1 is posted.
        assertEquals("E", dao().getWifiById(pin.getId()).getPin_status());
        assertTrue(notification(pin.getId().intValue() * 100 + 1).startsWith("WiFi"));
    }

    @Test
    public void w4AlarmMessageNotifiesAndItsTapOpensOrders() throws Exception {
        logIn();
        orderFreeWifi(); // CommonHelper.setAlarm with the free wifi success message
        runWifiAlarmServices();

        // The order schedules this alarm with the success message; firing it returns the newest
        // notification.
        Notification note = fire(alarm((AlarmManager) app().getSystemService(Context.ALARM_SERVICE), "com.baoyitia.cn.intent.action.WIFI_SERVICE_ALARM"));
        assertEquals(home.getString(R.string.alarm_message_free_wifi_success), notification(WifiAlarmReceiver.NORMAL_ID));

        // Tapping the notification starts an activity whose intent is then handed to HomeActivity
        // through newIntent, the way a running activity receives it.
        note.contentIntent.send();
        AppRun.idle();
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.baoyitia.cn.intent.action.FROM_WIFI_NOTIFICATION", open.getAction());
        controller.newIntent(open);
        // That intent must lead to a modal that shows OrdersFragment.
        ModalActivity orders = AppRun.openStartedModal(home);
        AppRun.waitFor(orders, OrdersFragment.class);
        orders.finish();
    }

    @Test
    public void w5WatchdogNotifiesWhenAnOpenNetworkOfThePassIsNear() throws Exception {
        logIn();
        orderFreeWifi();
        // The watchdog runs while the phone sits on HomeNet and the open pass network is in the
        // scan.
        ServiceController<WifiWatchdogService> watchdog = runWatchdog();
        app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Stands in for the thread's 5-minute tick, so the check runs now and not after a real
        // wait.
        fiveMinutesPass(watchdog);

        // The check leaves an alarm message, and firing it posts the NORMAL notification naming
        // the pass's SSID.
        fire(alarm((AlarmManager) app().getSystemService(Context.ALARM_SERVICE), "com.baoyitia.cn.intent.action.WIFI_SERVICE_ALARM"));
        assertTrue(notification(WifiAlarmReceiver.NORMAL_ID).contains(PASS_SSID));
        watchdog.destroy();
    }

    @Test
    public void w6WifiHistoryShowsThePinsWithTheirStates() throws Exception {
        logIn();
        orderFreeWifi();
        loginAtPortal(true);

        home.findViewById(R.id.tabMore).performClick();
        RecyclerView timeline = openWifiHistory();
        // Two pins, for today and tomorrow. Row 0 is tomorrow's (inactive) and row 1 is today's
        // (active).
        assertEquals(2, timeline.getAdapter().getItemCount());
        assertEquals(Arrays.asList(home.getString(R.string.wifi_history_status_inactive), DateTimeHelper.getDateToString(day(1))), rowTexts(timeline, 0));
        assertEquals(Arrays.asList(home.getString(R.string.wifi_history_status_active), DateTimeHelper.getDateToString(day(0))), rowTexts(timeline, 1));

        // the pass ends: its STOP alarm fires
        runWifiAlarmServices();
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        ServiceController<WifiWatchdogService> watchdog = runWatchdog();
        // The watchdog must be registered as running before STOP fires, as in w3.
        fire(alarm(alarms, WifiPresenter.ACTION_STOP_WIFI_ALARM));
        watchdog.destroy();
        // The history is opened again so it reloads, and today's pin now reads completed.
        assertEquals(Arrays.asList(home.getString(R.string.wifi_history_status_completed), DateTimeHelper.getDateToString(day(0))), rowTexts(openWifiHistory(), 1));
    }

    /** More → WiFi history: the timeline of the modal it opens. */
    private RecyclerView openWifiHistory() throws Exception {
        // The menu row starts a modal, and the next two calls pick it up and wait for its
        // fragment.
        AppRun.waitFor(home, MoreFragment.class).getView().findViewById(R.id.llayMoreMenuWifiLog).performClick();
        ModalActivity modal = AppRun.openStartedModal(home);
        AppRun.waitFor(modal, WifiHistoryFragment.class);
        // finish only asks the modal to close; its view tree can still be read by the caller, and
        // each call opens a new modal.
        modal.finish();
        return (RecyclerView) modal.findViewById(R.id.recyclerView);
    }

    @Test
    public void w7WifiLogsListTheChosenToursLogs() throws Exception {
        logIn();
        orderFreeWifi();
        // The tour the free order belongs to; the logs screen should preselect it.
        Tours tour = dao().getNowActiveTour();

        // The fragment is opened by posting its event straight to the bus, without going through a
        // menu.
        EventBus.getDefault().post(new ResultEvent.ShowTIAWiFiLogsFragmentEvent());
        WifiLogsFragment logs = AppRun.waitFor(home, WifiLogsFragment.class);
        ListView list = (ListView) logs.getView().findViewById(R.id.listviewWifiLogs);
        assertEquals(tour.getTitle(), ((EditText) logs.getView().findViewById(R.id.editSelectedTour)).getText().toString());
        // One log exists after the order: the payment success entry checked below.
        assertEquals(1, list.getAdapter().getCount());

        logs.getView().findViewById(R.id.editSelectedTour).performClick();
        // Clicking the tour field opens a MaterialDialog that lists only this user's tours.
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(Collections.singletonList(tour.getTitle()), charSequences(picker.getItems()));
        AppRun.pickRow(picker, 0);
        // After picking the tour again, the second text of row 0 is the payment success message.
        assertEquals(home.getString(R.string.free_wifi_log_paymentSuccess), texts(list.getAdapter().getView(0, null, list)).get(1));
    }

    @Test
    public void w8HelpIntroHasSevenSlidesAndSkipOrDoneCloseIt() throws Exception {
        logIn();
        home.findViewById(R.id.tabMore).performClick();
        AppRun.waitFor(home, MoreFragment.class).getView().findViewById(R.id.llayMoreMenuWifiHelp).performClick();
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(WiFiHelpIntroActivity.class.getName(), started.getComponent().getClassName());

        WiFiHelpIntroActivity intro = Robolectric.buildActivity(WiFiHelpIntroActivity.class, started).setup().get();
        // Seven slides, so the last one has index 6.
        assertEquals(7, intro.getSlides().size());
        // Skip closes the intro from the first slide.
        intro.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        assertTrue(intro.isFinishing());

        openWifiTab();
        shadowOf(home).clickMenuItem(R.id.action_wifi_help); // the help menu of the wifi tab
        intro = Robolectric.buildActivity(WiFiHelpIntroActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        // Moving to the last slide makes the done button appear, and idle lets the page change
        // settle before the click.
        intro.getPager().setCurrentItem(6);
        AppRun.idle();
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void w9WifiConnectingRunsThePortalCheckAndItsHandler() throws Exception {
        // No login is needed; only the connectivity receiver of the started app is under test.
        controller = AppRun.startHome();
        System.setProperty(URLRedirectChecker.CHECK_URL_PROPERTY, portalBase() + "/generate_204");
        // Cleared so started() counts only the services this broadcast starts.
        shadowOf(app()).clearStartedServices();

        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI));
        AppRun.idle();

        List<Intent> checks = started(CheckRedirectService.class);
        // One connectivity event must start exactly one portal check.
        assertEquals(1, checks.size());
        CheckRedirectService service = Robolectric.buildService(CheckRedirectService.class, checks.get(0)).create().get();
        // Calls onHandleIntent directly, because the service is built here and is not run on a
        // worker by the system.
        handle(service, checks.get(0));
        assertEquals(Arrays.asList("/generate_204", "/login"), portal.getRequests()); // caught, then its login page fetched
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void wrongPinEndsInTheErrorStepAndLeavesThePinUnused() throws Exception {
        logIn();
        orderFreeWifi();
        // The portal is not told the pin, so the login fails at the portal.
        Wifi pin = loginAtPortal(false);

        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.stepsViewFail).getVisibility());
        // The failed pin stays "R", gets no start time, and no alarm service is asked for.
        assertEquals("R", dao().getWifiById(pin.getId()).getPin_status());
        assertNull(dao().getWifiById(pin.getId()).getPin_start_datetime());
        assertTrue(started(WifiAlarmService.class).isEmpty());
    }

    @Test
    public void aSecondPortalLoginKeepsTheActivePinsWindow() throws Exception {
        logIn();
        orderFreeWifi();
        Wifi pin = loginAtPortal(true);
        Wifi stored = dao().getWifiById(pin.getId());
        List<String> window = Arrays.asList(stored.getPin_start_datetime(), stored.getPin_end_datetime());
        // Closes the first dialog so the next tap opens a new one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWifiProgressStepsDialogClose).performClick();

        Thread.sleep(1100); // a login in a later second would start a new window
        // A new server means a new port, so the presenter's property is set again from portalBase.
        portal.stop();
        portal = PortalServer.start(0); // the phone comes back and a new portal session catches it
        System.setProperty(WifiPresenter.PORTAL_URL_PROPERTY, portalBase());
        // Back on HomeNet, so tapping the pass network joins it again and the second login runs.
        connectTo("HomeNet", "00:00:00:00:00:02");
        loginAtPortal(true);

        stored = dao().getWifiById(pin.getId());
        // The second login keeps the window the first one set.
        assertEquals(window, Arrays.asList(stored.getPin_start_datetime(), stored.getPin_end_datetime()));
    }

    @Test
    public void historyStatesFollowPinStatusAndTimes() throws Exception {
        // 3600000 ms is one hour, so past is an hour ago, future is an hour ahead and longAgo is
        // two hours ago.
        String past = DateTimeHelper.getTimestampToString(System.currentTimeMillis() - 3600000L);
        String future = DateTimeHelper.getTimestampToString(System.currentTimeMillis() + 3600000L);
        String longAgo = DateTimeHelper.getTimestampToString(System.currentTimeMillis() - 7200000L);
        // Worked cases: "A" with start past and end future gives ACTIVE. "A" with both times past
        // gives COMPLETED. "A" with no times gives INACTIVE. "R" valid today gives INACTIVE, and
        // "R" valid yesterday (-1) gives EXPIRED.
        assertEquals("ACTIVE", historyStatus(pin("A", past, future, 0)));
        assertEquals("COMPLETED", historyStatus(pin("A", longAgo, past, 0)));
        assertEquals("INACTIVE", historyStatus(pin("A", null, null, 0)));
        assertEquals("INACTIVE", historyStatus(pin("R", null, null, 0)));
        assertEquals("EXPIRED", historyStatus(pin("R", null, null, -1)));
    }

    @Test
    public void watchdogNotifiesOnlyDuringATourForAnOpenPassNetworkNotJoined() throws Exception {
        TIADao dao = localUser();
        assertEquals(0, watchdogAlarms()); // no tour: the watchdog stays idle (and stops cleanly)

        // A tour from today 00:00 to tomorrow 00:00, with a pin and its pass SSID, is what lets
        // the watchdog set one alarm.
        long tourId = insertTour(dao);
        Wifi pin = pin("R", null, null, 0);
        pin.setTour_id(tourId);
        dao.insertWifi(pin);
        WifiDetails details = new WifiDetails();
        details.setSsid(PASS_SSID);
        details.setWifi_id(pin.getId());
        details.setTour_id(tourId);
        dao.insertWifiDetails(details);
        assertEquals(1, watchdogAlarms());

        connectTo(PASS_SSID, "00:00:00:00:00:01");
        assertEquals(0, watchdogAlarms()); // already on it

        connectTo("HomeNet", "00:00:00:00:00:02");
        // The same SSID now carries WPA2, so it is no longer open and no alarm is set.
        shadowOf(wifiManager).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance(PASS_SSID, "00:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2412)));
        assertEquals(0, watchdogAlarms()); // not open
    }

    @Test
    public void alarmRequestCodesAreWifiIdTimesHundredPlusZeroOrOne() throws Exception {
        localUser();
        // One minute ahead, so the START alarm is one-shot at that time.
        String start = DateTimeHelper.getTimestampToString(System.currentTimeMillis() + 60000L);
        runWifiAlarmService(new Intent(WifiPresenter.ACTION_START_WIFI_ALARM).putExtra(WifiAlarmService.EXTRA_WIFI_ID, 7L)
                .putExtra(WifiAlarmService.EXTRA_TARGET_DATE, start));
        runWifiAlarmService(new Intent(WifiPresenter.ACTION_STOP_WIFI_ALARM).putExtra(WifiAlarmService.EXTRA_WIFI_ID, 7L)
                .putExtra(WifiAlarmService.EXTRA_TARGET_DATE, start));
        runWifiAlarmService(new Intent(WifiPresenter.ACTION_START_WIFI_ALARM).putExtra(WifiAlarmService.EXTRA_WIFI_ID, 8L)
                .putExtra(WifiAlarmService.EXTRA_TARGET_DATE, WifiAlarmService.NOW_DATE_TIME));

        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // Wifi 7: START uses request code 7 * 100 = 700 and STOP uses 701. START triggers at the
        // parsed start time with interval 0.
        ShadowAlarmManager.ScheduledAlarm start7 = alarm(alarms, WifiPresenter.ACTION_START_WIFI_ALARM, 700);
        assertEquals(DateTimeHelper.toDate(start, DateTimeHelper.FORMAT_DATETIME).getTime(), start7.triggerAtTime);
        assertEquals(0, start7.interval);
        assertNotNull(alarm(alarms, WifiPresenter.ACTION_STOP_WIFI_ALARM, 701));
        // Wifi 8 started with NOW_DATE_TIME gets code 800 and repeats every 30 * 60 * 1000 =
        // 1800000 ms.
        assertEquals(30 * 60 * 1000L, alarm(alarms, WifiPresenter.ACTION_START_WIFI_ALARM, 800).interval);
    }

    // ------------------------------------------------------------------ steps a user takes

    /** Starts the app, signs a new number up at the server, logs it in on the Login screen. */
    private void logIn() throws Exception {
        controller = AppRun.startHome();
        home = controller.get();
        // Each run signs up a new number, so tests share no user on the server.
        userId = register();
        AppRun.logIn(home, userId, PASSWORD);
    }

    /** Free wifi tab: today and tomorrow ordered (country KR as preset); OK on the success dialog. */
    private void orderFreeWifi() throws Exception {
        // Offsets 0 and 1 order today and tomorrow. The loop below drains the started activities,
        // so later getNextStartedActivity calls see only new ones.
        AppRun.orderFreeWifi(home, 0, 1);
        while (shadowOf(app()).getNextStartedActivity() != null) ; // the Orders modal it opens is not looked at here
    }

    private ListView openWifiTab() throws Exception {
        home.findViewById(R.id.tabWifiAuth).performClick();
        return (ListView) AppRun.waitFor(home, WifiFragment.class).getView().findViewById(R.id.listviewWifiScanResults);
    }

    /**
     * The portal catches the phone; it knows today's pin when the backend issued it (known). On the
     * wifi tab the user taps the pass's network, the radio joins it, and the steps dialog runs to
     * its end. Returns today's pin.
     */
    private Wifi loginAtPortal(boolean known) throws Exception {
        // Read before the login, so the caller gets the pin as it was issued and can look up its
        // stored state afterwards.
        final Wifi pin = dao().getNowAvailableWifiPIN();
        if (known) portal.acceptPin(pin.getPin());
        // Aims the portal check at this portal, where /generate_204 catches the phone.
        System.setProperty(URLRedirectChecker.CHECK_URL_PROPERTY, portalBase() + "/generate_204");
        ListView list = openWifiTab();
        // Cleared so started() in the callers sees only the services this login starts.
        shadowOf(app()).clearStartedServices();

        // Row 0 is the open pass network from setUp's scan.
        list.performItemClick(row(list, 0), 0, 0);
        // The radio now reports the pass network as joined, before the connectivity broadcast
        // announces it.
        connectTo(PASS_SSID, "00:00:00:00:00:01");
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI));
        // The close button becomes enabled when the steps dialog reaches its last step, success or
        // fail; the wait gives up after 20000 ms.
        final View close = ShadowDialog.getLatestDialog().findViewById(R.id.btnWifiProgressStepsDialogClose);
        AppRun.idleUntil("the last step", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return close.isEnabled();
            }
        }, 20000);
        return pin;
    }

    // ------------------------------------------------------------------ helpers

    private static TIAApplication app() {
        return (TIAApplication) RuntimeEnvironment.getApplication();
    }

    private String portalBase() {
        // The loopback address with the port the system gave the portal.
        return "http://127.0.0.1:" + portal.getPort();
    }

    /**
     * Changes only what getConnectionInfo returns; it sends no broadcast, so the caller decides
     * when the app hears of it.
     */
    private void connectTo(String ssid, String bssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    private static Calendar day(int fromToday) {
        // A day offset from today: 0 is today and 1 is tomorrow.
        return DateTimeHelper.getNextDate(Calendar.getInstance(), fromToday);
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new row, so the row can be read without
        // laying out the list.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> texts(View view) {
        return AppRun.texts(view);
    }

    private static List<String> rowTexts(RecyclerView list, int position) {
        // The holder is created and bound by hand, so a row can be read without a layout pass.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return Arrays.asList(((TextView) holder.itemView.findViewById(R.id.txtTimeLineTitle)).getText().toString(),
                ((TextView) holder.itemView.findViewById(R.id.txtTimeLineDate)).getText().toString());
    }

    private static List<String> charSequences(List<CharSequence> items) {
        List<String> out = new ArrayList<>();
        for (CharSequence item : items) out.add(item.toString());
        return out;
    }

    /** The services of the given class started since the last look, in order. */
    private static List<Intent> started(Class<?> service) {
        List<Intent> out = new ArrayList<>();
        // Each call drains the whole queue, including other classes' intents, so a later call sees
        // only services started after it.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (service.getName().equals(i.getComponent().getClassName())) out.add(i);
        }
        return out;
    }

    private static void handle(IntentService service, Intent intent) throws Exception {
        // getDeclaredMethod looks only at the exact runtime class, so it finds onHandleIntent only
        // where that class declares it.
        Method onHandleIntent = service.getClass().getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        onHandleIntent.invoke(service, intent);
    }

    /** Runs the WifiAlarmService requests the app started, in order, as the system would. */
    private static void runWifiAlarmServices() throws Exception {
        // Lets pending work finish first, so every START and STOP request is in the queue before
        // it is drained.
        AppRun.idle();
        for (Intent intent : started(WifiAlarmService.class)) runWifiAlarmService(intent);
    }

    private static void runWifiAlarmService(Intent intent) throws Exception {
        handle(Robolectric.buildService(WifiAlarmService.class, intent).create().get(), intent);
    }

    private static ShadowAlarmManager.ScheduledAlarm alarm(AlarmManager alarms, String action) {
        // -1 means any request code.
        return alarm(alarms, action, -1);
    }

    /** The scheduled alarm whose broadcast has the action (and the request code, unless -1). */
    private static ShadowAlarmManager.ScheduledAlarm alarm(AlarmManager alarms, String action, int requestCode) {
        // Returns the first scheduled alarm that matches, and fails the test when none does.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            PendingIntent operation = alarm.operation;
            if (action.equals(shadowOf(operation).getSavedIntent().getAction())
                    && (requestCode == -1 || shadowOf(operation).getRequestCode() == requestCode)) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm " + action + " " + requestCode);
    }

    /** The alarm goes off: its broadcast reaches WifiAlarmReceiver. Returns the latest notification. */
    private static Notification fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        alarm.operation.send();
        AppRun.idle();
        List<Notification> all = shadowOf(notifications()).getAllNotifications();
        // Null when nothing has been posted yet.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static String notification(int id) {
        Notification note = shadowOf(notifications()).getNotification(id);
        // Null when no notification has that id.
        return note == null ? null : shadowOf(note).getContentText().toString();
    }

    /** The watchdog started as WifiAlarmReceiver starts it; ActivityManager reports it running. */
    private static ServiceController<WifiWatchdogService> runWatchdog() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app(), WifiWatchdogService.class);
        // Lists only the watchdog as running, so a running-service check in the app finds it.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        // startCommand with flags 0 and startId 1, as a first start by the system would pass.
        return Robolectric.buildService(WifiWatchdogService.class).create().startCommand(0, 1);
    }

    /** The watchdog's thread wakes every 5 minutes and asks its handler for a check. */
    private static void fiveMinutesPass(ServiceController<WifiWatchdogService> watchdog) throws Exception {
        AppRun.idle();
        // The private handler is sent the message its thread would send every 5 minutes, and idle
        // runs the check.
        Field handler = WifiWatchdogService.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((Handler) handler.get(watchdog.get())).sendEmptyMessage(100);
        AppRun.idle();
    }

    /** Runs the watchdog once (scan, a check) and stops it; returns the number of alarm messages it set. */
    private int watchdogAlarms() throws Exception {
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // Cancels every alarm already scheduled, so the count returned covers only this run.
        for (ShadowAlarmManager.ScheduledAlarm a; (a = shadowOf(alarms).peekNextScheduledAlarm()) != null; ) {
            alarms.cancel(a.operation);
        }
        ServiceController<WifiWatchdogService> watchdog = Robolectric.buildService(WifiWatchdogService.class).create().startCommand(0, 1);
        app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        Field handler = WifiWatchdogService.class.getDeclaredField("handler");
        handler.setAccessible(true);
        // The check is driven only when the service created its handler, as it does when a tour is
        // running.
        if (handler.get(watchdog.get()) != null) fiveMinutesPass(watchdog);
        watchdog.destroy();
        // Whatever alarms remain were set by this single check.
        return shadowOf(alarms).getScheduledAlarms().size();
    }

    /** A user known to the local DB only (for the rules below the screens). */
    private static TIADao localUser() {
        TIAService service = app().getAppComponent().service();
        // Sets the user on the service directly and initialises the local DB for that number, with
        // no server involved.
        service.userID = "+8613900000000";
        dao().checkDBUpdateAndInitValue(service.userID);
        return dao();
    }

    private static long insertTour(TIADao dao) {
        Tours tour = new Tours();
        tour.setTitle("Trip");
        tour.setCountry("KR");
        // Today 00:00 to tomorrow 00:00 in KR, status "R", with wifi order and paid wifi flags set
        // to 1; returns the id insertTour gives.
        tour.setDtstart(DateTimeHelper.getDateToString(day(0)) + " 00:00:00");
        tour.setDtend(DateTimeHelper.getDateToString(day(1)) + " 00:00:00");
        tour.setStatus("R");
        tour.setIs_available_wifi_order(1);
        tour.setIs_paid_wifi(1);
        return dao.insertTour(tour);
    }

    private static Wifi pin(String status, String start, String end, int validDay) {
        Wifi pin = new Wifi();
        pin.setPin("0000000001");
        pin.setPin_status(status);
        pin.setPin_start_datetime(start);
        pin.setPin_end_datetime(end);
        // The valid date is midnight of the given day offset, so -1 means yesterday.
        pin.setPin_valid_date(DateTimeHelper.getDateToString(day(validDay)) + " 00:00:00");
        return pin;
    }

    private static String historyStatus(Wifi pin) throws Exception {
        // getWifiStatus is private, so it is called by reflection, and its result is compared by
        // its toString.
        Method status = WifiHistoryFragment.class.getDeclaredMethod("getWifiStatus", Wifi.class);
        status.setAccessible(true);
        return status.invoke(new WifiHistoryFragment(), pin).toString();
    }

    private static List<String> logMessages(long tourId) {
        List<String> out = new ArrayList<>();
        for (WifiLogs log : dao().getWifiLogsList(tourId)) out.add(log.getMessage());
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String[]> serverPinsUsed() throws Exception {
        // The server object is read by reflection; pinsUsed maps each pin to its [start, end]
        // pair.
        Field used = AppRun.server.getClass().getDeclaredField("pinsUsed");
        used.setAccessible(true);
        return (Map<String, String[]>) used.get(AppRun.server);
    }
}
