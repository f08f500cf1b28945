package com.galdanex.core.model.ui;

import com.galdanex.core.R;

/**
 * Protection of a scanned network, read from its capabilities, with its icon.
 */
public enum WiFiSecurity {
    NONE(R.drawable.ic_lock_open_black_24dp),
    WEP(R.drawable.ic_lock_outline_black_24dp, "WEP"),
    WPA(R.drawable.ic_lock_black_24dp, "WPA"),
    WPA2(R.drawable.ic_lock_black_24dp, "WPA2", "RSN");

    private final int imageResource;
    private final String[] markers;

    WiFiSecurity(int imageResource, String... markers) {
        this.imageResource = imageResource;
        this.markers = markers;
    }

    /**
     * The strongest protection the capabilities name (WPA2/RSN over WPA over WEP); NONE when they
     * name none (an open network, also one that only offers WPS).
     */
    public static WiFiSecurity findOne(String capabilities) {
        WiFiSecurity[] strongestFirst = {WPA2, WPA, WEP};
        if (capabilities != null) {
            for (WiFiSecurity security : strongestFirst) {
                for (String marker : security.markers) {
                    if (capabilities.contains(marker)) {
                        return security;
                    }
                }
            }
        }
        return NONE;
    }

    public int imageResource() {
        return imageResource;
    }
}
