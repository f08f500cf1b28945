package com.galdanex.core.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.TIAApplication;
import com.galdanex.core.R;
import com.galdanex.core.dao.Wifi;
import com.galdanex.core.dao.WifiDetails;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.presenter.WifiPresenter;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.view.activity.HomeActivity;
import com.galdanex.core.wifi.URLRedirectChecker;
import com.octo.android.robospice.Jackson2GoogleHttpClientSpiceService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The Wi-Fi tab as the user sees it: the networks of the latest scan, and a tap on a network of
 * the pass that logs in at its portal (a server on 127.0.0.1).
 */
@RunWith(RobolectricTestRunner.class)
public class WifiFragmentTest {

    private ActivityController<HomeActivity> controller;
    private TIAApplication app;
    private WifiManager wifiManager;
    private HttpServer portal;
    private volatile boolean loggedIn;

    @Before
    public void setUp() throws IOException {
        portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portal.createContext("/generate_204", exchange -> {
            if (!loggedIn) {
                exchange.getResponseHeaders().add("Location", "/login?ip=10.0.0.9&mac=aa:bb");
            }
            reply(exchange, loggedIn ? 204 : 302);
        });
        portal.createContext("/login", exchange -> reply(exchange, 200));
        portal.createContext("/includes/pin_check/pincardChk.php", exchange -> reply(exchange, 200));
        portal.createContext("/m/pinAct_ch.php", exchange -> {
            loggedIn = true;
            reply(exchange, 200);
        });
        portal.start();
        String base = "http://127.0.0.1:" + portal.getAddress().getPort();
        System.setProperty(URLRedirectChecker.CHECK_URL_PROPERTY, base + "/generate_204");
        System.setProperty(WifiPresenter.PORTAL_URL_PROPERTY, base);

        app = (TIAApplication) RuntimeEnvironment.getApplication();
        app.getAppComponent().service().userID = "u1";
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("CafeFree", "00:00:00:00:00:01", "[ESS]", -50, 2412),
                ShadowScanResult.newInstance("HomeNet", "00:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -80, 2437)));

        // The host's part of binding RoboSpice's service.
        Service spice = Robolectric.buildService(Jackson2GoogleHttpClientSpiceService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, Jackson2GoogleHttpClientSpiceService.class),
                spice.onBind(new Intent(app, Jackson2GoogleHttpClientSpiceService.class)));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty(URLRedirectChecker.CHECK_URL_PROPERTY);
        System.clearProperty(WifiPresenter.PORTAL_URL_PROPERTY);
        portal.stop(0);
    }

    private static void reply(HttpExchange exchange, int code) throws IOException {
        exchange.sendResponseHeaders(code, -1);
        exchange.getResponseBody().close();
    }

    private void connectTo(String ssid, String bssid) {
        WifiInfo connected = ShadowWifiInfo.newInstance();
        shadowOf(connected).setSSID(ssid);
        shadowOf(connected).setBSSID(bssid);
        shadowOf(wifiManager).setConnectionInfo(connected);
    }

    private ListView openWifiTab() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        EventBus.getDefault().post(new ResultEvent.ShowTIAWiFiFragmentEvent());
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) controller.get().findViewById(R.id.listviewWifiScanResults);
    }

    @Test
    public void wifiTabListsNearbyNetworks() {
        connectTo("HomeNet", "00:00:00:00:00:02");

        ListView list = openWifiTab();

        assertEquals(2, list.getAdapter().getCount());
        View open = list.getAdapter().getView(0, null, list);
        View secured = list.getAdapter().getView(1, null, list);
        assertEquals("CafeFree", ((TextView) open.findViewById(R.id.txtSSID)).getText().toString());
        assertEquals(View.INVISIBLE, open.findViewById(R.id.imageviewSecurity).getVisibility());
        assertEquals(View.VISIBLE, secured.findViewById(R.id.imageviewSecurity).getVisibility());
        assertEquals(R.drawable.ic_check_white_24dp,
                shadowOf(((ImageView) secured.findViewById(R.id.imageviewConnected)).getDrawable()).getCreatedFromResId());
        assertTrue(((TextView) open.findViewById(R.id.txtDistance)).getText().toString().endsWith("m"));
    }

    @Test
    public void tappingANetworkOfThePassLogsInWithThePin() throws InterruptedException {
        TIADao dao = app.getAppComponent().dao();
        Calendar today = Calendar.getInstance();
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        Wifi pin = new Wifi();
        pin.setPin("1234");
        pin.setPin_valid_date(DateTimeHelper.getTimestampToString(today.getTimeInMillis()));
        pin.setPin_status(Wifi.STATUS_READY);
        pin.setTour_id(1L);
        dao.insertWifi(pin);
        WifiDetails details = new WifiDetails();
        details.setSsid("CafeFree");
        details.setWifi_id(pin.getId());
        details.setTour_id(1L);
        dao.insertWifiDetails(details);
        connectTo("CafeFree", "00:00:00:00:00:01");
        ListView list = openWifiTab();
        loggedIn = false;

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        View close = ShadowDialog.getLatestDialog().findViewById(R.id.btnWifiProgressStepsDialogClose);
        long deadline = System.currentTimeMillis() + 10000;
        while (!close.isEnabled() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(close.isEnabled());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.stepsViewFail).getVisibility());
        assertEquals(Wifi.STATUS_ACTIVE, dao.getWifiById(pin.getId()).getPin_status());
    }
}
