package com.galdanex.core.wifi.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared access to the Wi-Fi radio for the screens.
 */
public class WifiTools {

    private static WifiTools instance;

    private final Context appContext;
    private final WifiManager wifiManager;

    private WifiTools(Context appContext) {
        this.appContext = appContext;
        wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The shared instance of the running application.
     */
    public static synchronized WifiTools getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new WifiTools(appContext);
        }
        return instance;
    }

    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * The networks of the latest scan; empty when there are none.
     */
    public List<ScanResult> getScanResults() {
        List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
        return results == null ? new ArrayList<ScanResult>() : results;
    }

    /**
     * The access point now connected, or null.
     */
    public WifiInfo getConnectionInfo() {
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    /**
     * The SSID of the connected access point without the quotes Android puts around it, or null.
     */
    public String getConnectedSSID() {
        WifiInfo info = getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return null;
        }
        String ssid = info.getSSID();
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Adds an open network and asks the radio to join it.
     *
     * @return false when the system refused the network
     */
    public boolean connectOpenNetwork(String ssid) {
        if (wifiManager == null) {
            return false;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int networkId = wifiManager.addNetwork(config);
        if (networkId == -1) {
            return false;
        }
        return wifiManager.enableNetwork(networkId, true) && wifiManager.reconnect();
    }
}
