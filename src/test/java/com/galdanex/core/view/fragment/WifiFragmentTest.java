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
import android.widget.ListView;
import android.widget.TextView;

import com.TIAApplication;
import com.galdanex.core.R;
import com.galdanex.core.model.service.ResultEvent;
import com.galdanex.core.view.activity.HomeActivity;
import com.galdanex.core.wifi.URLRedirectChecker;
import com.octo.android.robospice.Jackson2GoogleHttpClientSpiceService;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The Wi-Fi tab lists the networks of the latest scan, with the connected one marked.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiFragmentTest {

    private ActivityController<HomeActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty(URLRedirectChecker.CHECK_URL_PROPERTY);
    }

    @Test
    public void wifiTabListsNearbyNetworks() {
        // The splash's connectivity check goes to a closed local port, not the internet.
        System.setProperty(URLRedirectChecker.CHECK_URL_PROPERTY, "http://127.0.0.1:9/");
        TIAApplication app = (TIAApplication) RuntimeEnvironment.getApplication();
        app.getAppComponent().service().userID = "u1";
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("CafeFree", "00:00:00:00:00:01", "[ESS]", -50, 2412),
                ShadowScanResult.newInstance("HomeNet", "00:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -80, 2437)));
        WifiInfo connected = ShadowWifiInfo.newInstance();
        shadowOf(connected).setBSSID("00:00:00:00:00:02");
        shadowOf(wifiManager).setConnectionInfo(connected);

        // The host's part of binding RoboSpice's service.
        Service spice = Robolectric.buildService(Jackson2GoogleHttpClientSpiceService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, Jackson2GoogleHttpClientSpiceService.class),
                spice.onBind(new Intent(app, Jackson2GoogleHttpClientSpiceService.class)));

        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        EventBus.getDefault().post(new ResultEvent.ShowTIAWiFiFragmentEvent());
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) controller.get().findViewById(R.id.listviewWifiScanResults);
        assertEquals(2, list.getAdapter().getCount());
        View open = list.getAdapter().getView(0, null, list);
        View secured = list.getAdapter().getView(1, null, list);
        assertEquals("CafeFree", ((TextView) open.findViewById(R.id.txtSSID)).getText().toString());
        assertEquals(View.INVISIBLE, open.findViewById(R.id.imageviewSecurity).getVisibility());
        assertEquals(View.VISIBLE, secured.findViewById(R.id.imageviewSecurity).getVisibility());
        assertEquals(R.drawable.ic_check_white_24dp,
                shadowOf(((android.widget.ImageView) secured.findViewById(R.id.imageviewConnected)).getDrawable()).getCreatedFromResId());
        assertTrue(((TextView) open.findViewById(R.id.txtDistance)).getText().toString().endsWith("m"));
    }
}
