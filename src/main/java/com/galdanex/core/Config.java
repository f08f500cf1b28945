package com.galdanex.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide constants (wifi log levels and types, wifi defaults, the calendar's icon pack) and the
 * version and meta-data read from the manifest.
 */
public class Config {
    // Wifi log levels: only NORMAL rows are shown in the wifi log screen.
    public static final String WIFI_LOG_LEVEL_NORMAL = "NORMAL";
    public static final String WIFI_LOG_LEVEL_SYSTEM = "SYSTEM";

    // Wifi log types.
    public static final String WIFI_LOG_TYPE_DB = "DB";
    public static final String WIFI_LOG_TYPE_INFO = "INFO";

    // SSIDs the scan list shows dimmed.
    public static final String[] DENIED_WIFI_SSID = {};

    // The country the free wifi order starts with (a country name code of the picker).
    public static final String DEFAULT_WIFI_COUNTRY_CODE = "KR";

    // Icon pack: drawables are named ic_pack_<category>_<name>; a name holds no '_', as the
    // event editor reads it back as the fourth part of the drawable name.
    public static final String[] ICONPACK_CATEGORY = {"event"};
    public static final Map<String, String[]> ICONPACK_ICON_NAMES = new HashMap<>();
    public static final Map<String, Integer> ICONPACK_CONTENT_COUNT = new HashMap<>();

    static {
        ICONPACK_ICON_NAMES.put("event", new String[]{
                "meeting", "tour", "flight", "hotel", "meal", "shopping", "sightseeing", "train"});
        for (String category : ICONPACK_CATEGORY) {
            ICONPACK_CONTENT_COUNT.put(category, ICONPACK_ICON_NAMES.get(category).length);
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * The value of the manifest's application meta-data named key, or null when it is absent.
     */
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
