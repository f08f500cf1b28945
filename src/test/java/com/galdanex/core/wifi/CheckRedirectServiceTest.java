/*
 * Sends WifiBroadcastReceiver a connectivity broadcast for a Wi-Fi network that reports no
 * connectivity, then uses Robolectric's shadow of the application to check that no service was
 * started.
 */
package com.galdanex.core.wifi;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Only a Wi-Fi connection starts the redirect check (the check itself: W9 in WifiJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckRedirectServiceTest {

    @Test
    public void wifiDisconnectStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // EXTRA_NO_CONNECTIVITY set to true marks this as a lost connection, even though the
        // network type is Wi-Fi.
        new WifiBroadcastReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        // getNextStartedService gives null when onReceive started no service.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
