package com.galdanex.core.util;

import android.net.wifi.ScanResult;

/**
 * Reads what the Wi-Fi screens show from a scan result.
 */
public class WiFiHelper {

    public static final String SECURITY_WEP = "WEP";
    public static final String SECURITY_PSK = "PSK";
    public static final String SECURITY_SAE = "SAE";
    public static final String SECURITY_EAP = "EAP";
    public static final String SECURITY_OPEN = "OPEN";

    /**
     * The network's protection from its capabilities: "WEP", "PSK", "SAE", "EAP", or "OPEN" when none of
     * them is listed.
     */
    public static String getScanResultSecurity(ScanResult scanResult) {
        String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
        String[] securityModes = {SECURITY_WEP, SECURITY_PSK, SECURITY_SAE, SECURITY_EAP};
        for (String mode : securityModes) {
            if (capabilities.contains(mode)) {
                return mode;
            }
        }
        return SECURITY_OPEN;
    }

    /**
     * Rough distance in metres to the access point from free-space path loss:
     * 10^((27.55 - 20*log10(MHz) + |dBm|) / 20).
     */
    public static double calculateDistance(int frequencyMHz, int levelDbm) {
        double exp = (27.55 - (20 * Math.log10(frequencyMHz)) + Math.abs(levelDbm)) / 20.0;
        return Math.pow(10.0, exp);
    }
}
