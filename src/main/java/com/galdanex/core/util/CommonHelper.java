/*
 * Static helpers for an Android app, with no instances. The only shared state is static: the
 * compiled mainland-China phone pattern and the root-check path array built when the class loads.
 * The helpers convert dp to pixels and detect root, first by launching su and then by probing
 * fixed paths. They read the SIM, phone-number and locale country, and pick the CountryCodePicker
 * language and initial country label from the default locale. They turn click and router logs into
 * JSON array strings, save Wi-Fi log rows through the given DAO, start the Wi-Fi alarm service,
 * query running services and launcher apps, and rotate bitmaps.
 */
package com.galdanex.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.galdanex.core.R;
import com.galdanex.core.dao.AdvertiseClickLog;
import com.galdanex.core.dao.WifiLogs;
import com.galdanex.core.dao.WifiRouterLog;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.receiver.WifiAlarmService;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonHelper {
    /**
     * Requires the literal +86 prefix, then a three-digit carrier prefix from the listed ranges,
     * then exactly eight digits. For example +8613812345678 matches through 13[0-9] followed by
     * 12345678.
     */
    private static final Pattern chinaMobilePattern = Pattern.compile("^\\+86(13[0-9]|14[57]|15[012356789]|17[0678]|18[0-9])[0-9]{8}$");

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by the physical horizontal dpi over the 160 dpi baseline, not by the logical
        // density. With xdpi 320, 10 dp gives 20 px; the result is rounded but still returned as a
        // float.
        float px = dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    /**
     * Concatenating the File with an empty string yields its path text.
     */
    public final static String ROOT_PATH = Environment.getExternalStorageDirectory() + "";
    public final static String ROOTING_PATH_1 = "/system/bin/su";
    public final static String ROOTING_PATH_2 = "/system/xbin/su";
    public final static String ROOTING_PATH_3 = "/system/app/SuperUser.apk";
    public final static String ROOTING_PATH_4 = "/data/data/com.noshufou.android.su";

    static {
        // RootFilesPath has no initializer of its own, so the array assigned here is not replaced
        // when its declaration is reached later in textual order.
        RootFilesPath = new String[]{ROOTING_PATH_1, ROOTING_PATH_2, ROOTING_PATH_3, ROOTING_PATH_4};
    }

    public static String[] RootFilesPath;

    public static boolean isRooting() {
        boolean isRooting = false;
        try {
            // If exec succeeds, an su binary could be launched, which counts as root. The process
            // is destroyed at once because only the launch matters. A thrown exception leaves the
            // flag false.
            Process process = Runtime.getRuntime().exec("su");
            isRooting = true;
            process.destroy();
        } catch (Exception e) {
        }

        if (!isRooting) {
            // Fallback used only when su could not be started: each known path is checked as a
            // regular file.
            isRooting = anyFileExists(toFileArray(RootFilesPath));
        }
        return isRooting;
    }


    private static File[] toFileArray(String[] pathArray) {
        File[] FileArray = new File[pathArray.length];
        for (int i = 0; i < pathArray.length; i++) {
            FileArray[i] = new File(pathArray[i]);
        }
        return FileArray;
    }

    private static boolean anyFileExists(File... files) {
        boolean isFileExists = false;
        for (File file : files) {
            // Null entries and directories are skipped. The loop stops at the first existing
            // regular file.
            if (file != null && file.exists() && file.isFile()) {
                isFileExists = true;
                break;
            }
        }
        return isFileExists;
    }


    public static String getIntlDevicePhoneNumber(Context context) {
        String phoneNumber = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // getLine1Number can return null or throw, for example without phone permission.
                // Both cases end as an empty string below.
                phoneNumber = telephonyManager.getLine1Number();
            }
        } catch (Exception e) {
        }

        return TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
    }

    public static String getDevicePhoneNumber(Context context) {
        return "+86";
    }

    public static boolean isChinaSimCountryIso(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimCountryIso gives a lowercase ISO code such as "cn". The comparison ignores case.
        LogUtils.d("SimCountryIso = %s", tm.getSimCountryIso());
        return tm.getSimCountryIso().equalsIgnoreCase("cn");
    }

    public static String getSIMCountry(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountry = telephonyManager.getSimCountryIso();
        if (TextUtils.isEmpty(simCountry)) {
            // With no SIM country, the default locale's country is used instead. That can itself
            // be empty, which returns "".
            simCountry = getLocaleCountry();
        }

        // Uppercased so SIM and locale sources agree, e.g. "cn" becomes "CN".
        return simCountry.toUpperCase();
    }


    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static int[] getDefaultColorLists(Context context) {
        String[] colors = context.getResources().getStringArray(R.array.default_color_choice_values);

        // Returns null, not an empty array, when the resource array is empty. Color.parseColor
        // throws on any entry it cannot parse.
        if (colors == null || colors.length <= 0) {
            return null;
        }

        int[] ret = null;

        ret = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            ret[i] = Color.parseColor(colors[i]);
        }

        return ret;
    }

    public static int getDefaultSelectedColor(Context context) {
        String[] colors = context.getResources().getStringArray(R.array.default_color_choice_values);

        // Assumes the color array has at least seven entries; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        return Color.parseColor(colors[6]);
    }

    public static int getResourceId(Context context, String pVariableName, String pack) {
        int id;
        try {
            // getIdentifier returns 0 for an unknown name rather than throwing. The placeholder
            // lookup below runs only when an exception is actually raised.
            id = context.getResources().getIdentifier(pVariableName, "drawable", pack);
        } catch (Exception e) {
            e.printStackTrace();
            id = context.getResources().getIdentifier("ic_event_type_none_placeholder", "drawable", pack);
        }
        return id;
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches on the fully qualified class name of each running service. It returns true at
        // the first match.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                LogHelper.d("Service (" + serviceClass.getName() + ") is running.");
                return true;
            }
        }
        LogHelper.d("Service (" + serviceClass.getName() + ") is NOT running.");
        return false;
    }

    public static void saveWifiLog(TIADao tiaDao,
                                   String userId,
                                   long tourId,
                                   String level,
                                   String tag,
                                   String type,
                                   String msg,
                                   String security) {
        // The row is stamped with the device clock at the moment of saving, in epoch milliseconds.
        long currentDateTime = System.currentTimeMillis();
        WifiLogs wifiLogs = new WifiLogs();
        wifiLogs.setTour_id(tourId);
        wifiLogs.setDatetime(currentDateTime);
        wifiLogs.setLevel(level);
        wifiLogs.setTag(tag);
        wifiLogs.setType(type);
        wifiLogs.setMessage(msg);
        wifiLogs.setSecurity(security);
        tiaDao.insertWifiLogs(wifiLogs);

    }

    public static String getJSON(Object obj) {
        // A new Gson is built on each call. The caller must cast fromJson's Object result to the
        // requested type.
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    public static Object fromJson(String jsonStr, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, type);
    }

    public final static int getColor(Context context, int id) {
        // Both branches resolve the color resource id to a packed ARGB int. API 23 and later go
        // through ContextCompat, and older levels use Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public static void setAlarm(Context context,
                                String tourId,
                                String targetTime,
                                String msg, int interval) {
        // Starts WifiAlarmService directly rather than through AlarmManager. The fixed action and
        // the four extras are what the service reads.
        Intent intent = new Intent(context, WifiAlarmService.class);
        intent.setAction("com.baoyitia.cn.intent.action.WIFI_SERVICE_ALARM");
        intent.putExtra(WifiAlarmService.EXTRA_TOUR_ID, tourId);
        intent.putExtra(WifiAlarmService.EXTRA_TARGET_DATE, targetTime);
        intent.putExtra(WifiAlarmService.EXTRA_MESSAGE, msg);
        intent.putExtra(WifiAlarmService.EXTRA_INTERVAL, interval);
        context.startService(intent);
    }

    public static String getCountryName(Context context,String countryId){
        Locale loc1= null;
        String systemLanguage=context.getResources().getConfiguration().locale.getLanguage();
        // Combines the current resource language with the given country code. getDisplayCountry
        // with no argument renders the name in the default display locale.
        loc1 = new Locale(systemLanguage, countryId);
        return loc1.getDisplayCountry();
    }

    public static JSONObject getJSONObjForTour(String startDate, String endDate){

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("dtstart", startDate);
            jObj.put("dtend", endDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jObj;
    }

    public static String getJSONObjForCouponClickCount(List<AdvertiseClickLog> couponClickCountLists){
        JSONArray jArray = new JSONArray();
        // An empty list gives "[]". A null list throws NullPointerException.
        if(couponClickCountLists.size() <= 0) return jArray.toString();
        for(int i=0;i<couponClickCountLists.size();i++){
            AdvertiseClickLog couponClickCount = couponClickCountLists.get(i);
            JSONObject jObj = new JSONObject();
            try {
                jObj.put("couponId", couponClickCount.getCoupon_id());
                jObj.put("clickCount", couponClickCount.getClick_count());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jArray.put(jObj);
        }

        return jArray.toString();
    }

    public static String getJSONObjForWifiRouterLog(List<WifiRouterLog> wifiRouterLogList){
        JSONArray jArray = new JSONArray();
        if(wifiRouterLogList.size() <= 0) return jArray.toString();
        for(int i=0;i<wifiRouterLogList.size();i++){
            WifiRouterLog wifiRouterLog = wifiRouterLogList.get(i);
            JSONObject jObj = new JSONObject();
            try {
                jObj.put("ssid", wifiRouterLog.getRouter_ssid());
                jObj.put("bssid", wifiRouterLog.getRouter_bssid());
                jObj.put("security", wifiRouterLog.getRouter_security());
                jObj.put("latitude", wifiRouterLog.getRouter_latitude());
                jObj.put("longitude", wifiRouterLog.getRouter_longitude());
                // Android's JSONObject.put drops the key when the value is null, so any null field
                // is missing from that router's object.
                jObj.put("password", wifiRouterLog.getRouter_password());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jArray.put(jObj);
        }
        return jArray.toString();
    }

    public final static boolean isValidEmail(CharSequence target) {
        // Null and empty input return false before the platform email pattern is consulted.
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public static final String getLocaleLanguage() {
        Locale locale = Locale.getDefault();
        // Returns the default locale's country code, not its language, e.g. "CN" for zh_CN.
        return locale.getCountry();
    }

    public static final CountryCodePicker.Language getLocaleLanguageForCCP() {
        String codeStr = getLocaleLanguage();
        // CN, TW and JP map to their CCP languages. Any other country, such as US, falls back to
        // SIMPLIFIED_CHINESE.
        if (codeStr.equalsIgnoreCase("CN")) {
            return CountryCodePicker.Language.SIMPLIFIED_CHINESE;
        } else if (codeStr.equalsIgnoreCase("TW")) {
            return CountryCodePicker.Language.TRADITIONAL_CHINESE;
        } else if (codeStr.equalsIgnoreCase("JP")) {
            return CountryCodePicker.Language.JAPANESE;
        } else {
            return CountryCodePicker.Language.SIMPLIFIED_CHINESE;
        }
    }

    public static final String getInitCountryNameForCCP() {
        HashMap<CountryCodePicker.Language, String> initValues = new HashMap<>();
        initValues.put(CountryCodePicker.Language.SIMPLIFIED_CHINESE, "韩国");
        initValues.put(CountryCodePicker.Language.TRADITIONAL_CHINESE, "韓國");
        initValues.put(CountryCodePicker.Language.JAPANESE, "韓国");
        // The map has an entry for each of the three languages getLocaleLanguageForCCP can return,
        // so this lookup never yields null.
        return initValues.get(getLocaleLanguageForCCP());
    }

    public static final String getLocaleCountry() {
        Locale locale = Locale.getDefault();
        // Same value as getLocaleLanguage: the default locale's country code, which may be empty.
        return locale.getCountry();
    }

    /*** 国际版本为分销渠道*/
    public static final boolean isIntlVersion() {
        return ("cnQihoo360".equals("intlDev") || "cnQihoo360".equals("intlLive")) ? true : false;
    }

    public static final boolean isValidChineseMobilePhoneNumber(CharSequence target) {
        // A null target throws NullPointerException from matcher. Numbers without the +86 prefix
        // do not match.
        return chinaMobilePattern.matcher(target).matches();
    }

    public static final boolean isExistTravelApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Only apps with a launcher activity are listed, one entry per such activity.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(mainIntent, 0);
        boolean isExist = false;
        try {
            for (int i = 0; i < resolveInfoList.size(); i++) {
                String pkName = resolveInfoList.get(i).activityInfo.packageName;
                // Prefix match: asking for "com.foo" also accepts "com.foobar". Any exception
                // during the scan returns false.
                if (pkName.startsWith(packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return isExist;
    }

    public final static boolean isXiaomi() {
        // Compares Build.MANUFACTURER without regard to case.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static Bitmap rotateBitmap(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Rotates about the origin with filtering on. createBitmap sizes the result to the rotated
        // bounds, so a 100x50 source turned 90 degrees comes out 50x100.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

}
