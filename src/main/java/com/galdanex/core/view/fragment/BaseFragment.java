/*
 * Shared base for the app's support-library fragments. It keeps the instance across activity
 * recreation, fetches a WifiTools instance in onCreate, keeps a typed reference to the host when
 * it is a HomeActivity, and pulls the dependency-injection component from the hosting activity. It
 * also defines the drawer-navigation and request-code integers used across screens and a button
 * enable helper. A group of readers picks the Android or the international entry out of a
 * ServiceConfigResponse, chosen by CommonHelper.isIntlVersion(), and compares it with the
 * installed version.
 */
package com.galdanex.core.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.app.Fragment;
import android.widget.Button;

import com.galdanex.core.Config;
import com.galdanex.core.internal.di.HasComponent;
import com.galdanex.core.model.service.ServiceConfigResponse;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.view.activity.HomeActivity;
import com.galdanex.core.wifi.util.WifiTools;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseFragment extends Fragment {

    /**
     * Source retention means this annotation only lets lint flag ints that are not one of the
     * twelve NAV_ values where a drawer navigation type is expected; it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({    NAV_MAIN,
                 NAV_MONTH_VIEW,
                 NAV_WEEK_VIEW,
                 NAV_TOUR,
                 NAV_ORDERS,
                 NAV_WIFI,
                 NAV_WIFI_LOGS,
                 NAV_WIFi_HELP,
                 NAV_FRIENDS_LIST,
                 NAV_SYNC,
                 NAV_SETTINGS,
                 NAV_APP_MAIN
    })
    public @interface DrawerNavigationType {}
    /**
     * NAV_ values run contiguously from 0 to 11, one for each entry listed in the IntDef above.
     */
    public static final int NAV_MAIN = 0;
    public static final int NAV_MONTH_VIEW = 1;
    public static final int NAV_WEEK_VIEW = 2;
    public static final int NAV_TOUR = 3;
    public static final int NAV_ORDERS = 4;
    public static final int NAV_WIFI = 5;
    public static final int NAV_WIFI_LOGS = 6;
    public static final int NAV_WIFi_HELP = 7;
    public static final int NAV_FRIENDS_LIST = 8;
    public static final int NAV_SYNC = 9;
    public static final int NAV_SETTINGS = 10;
    public static final int NAV_APP_MAIN = 11;

    /**
     * String constants for an edit mode: MODE_MODE_KEY is the key, and EDIT_MODE_INSERT and
     * EDIT_MODE_UPDATE are its two values.
     */
    public static final String MODE_MODE_KEY = "MODE";
    public static final String EDIT_MODE_INSERT = "INSERT";
    public static final String EDIT_MODE_UPDATE = "UPDATE";


    /**
     * Request codes 0 to 15, each distinct within this set; CalDayDialogFragment switches on MAIN,
     * WEEK and MONTH to choose which screen to reload after a delete.
     */
    public static final int SIGNUP_REQUEST_CODE = 0;
    public static final int SIGNUP_VERIFICATION_REQUEST_CODE = 1;
    public static final int MAIN_REQUEST_CODE = 2;
    public static final int MONTH_REQUEST_CODE = 3;
    public static final int WEEK_REQUEST_CODE = 4;
    public static final int DAY_REQUEST_CODE = 5;
    public static final int TOUR_REQUEST_CODE = 6;
    public static final int ORDERS_REQUEST_CODE = 7;
    public static final int PURCHASE_ORDERS_REQUEST_CODE = 8;
    public static final int WIFI_LOGS_REQUEST_CODE = 9;
    public static final int COUPON_REQUEST_CODE = 10;
    public static final int FORGOT_PASSWORD_STEP1_REQUEST_CODE = 11;
    public static final int FORGOT_PASSWORD_STEP2_REQUEST_CODE = 12;
    public static final int FORGOT_PASSWORD_STEP3_REQUEST_CODE = 13;
    public static final int WIFI_HISTORY_REQUEST_CODE = 14;
    public static final int APP_INFO_REQUEST_CODE = 15;

    /**
     * Assigned in onCreate, which runs only once for a retained fragment, so it is not fetched
     * again when the activity is recreated.
     */
    public WifiTools wifiTools;
    /**
     * Null unless the fragment has been attached to a HomeActivity.
     */
    protected HomeActivity mActivity;

    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        // Throws ClassCastException if the host activity does not implement HasComponent, or if
        // its component is not of componentType.
        return componentType.cast(((HasComponent) getActivity()).getComponent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its fields across activity recreation; only onAttach runs again,
        // with the new activity.
        setRetainInstance(true);
        wifiTools = WifiTools.getInstance(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a HomeActivity leaves mActivity unchanged, so code using it must
        // handle null.
        if(context instanceof HomeActivity)
            this.mActivity = (HomeActivity) context;
    }

    /**
     * Sets both the enabled and the clickable state, dims the button to half opacity when
     * disabled, and restores full opacity when enabled.
     */
    protected void setButtonEnable(Button btnTarget, boolean enable){
        btnTarget.setEnabled(enable);
        btnTarget.setClickable(enable);
        if(enable)
            btnTarget.setAlpha(1);
        else
            btnTarget.setAlpha(0.5f);
    }

    /**
     * Returns true when the configured latest version is not higher than the installed version
     * code. For example, entry "5" with version code 5 gives 5 <= 5, which is true, while entry
     * "6" gives false. A null response, a null map or a missing key makes the get call or
     * Float.parseFloat(null) throw NullPointerException. That exception is caught and leaves the
     * default of 1.0, so any installed code of 1 or more counts as the latest.
     */
    protected boolean isLatestAppVersion(ServiceConfigResponse response){
        boolean result = true;
        float currentVersion = Config.getVersionCode(getContext());
        float latestVersion = 1.0f;
        if(CommonHelper.isIntlVersion()) {
            try {
                latestVersion = Float.parseFloat(response.latest_app_versions.get("AndroidIntl"));
            } catch(NullPointerException e) {
                e.printStackTrace();
            }
            result = latestVersion <= currentVersion;
        }
        else{
            try {
                latestVersion = Float.parseFloat(response.latest_app_versions.get("Android"));
            } catch(NullPointerException e) {
                e.printStackTrace();
            }
            result = latestVersion <= currentVersion;
        }
        return result;
    }

    /**
     * Same lookup as isLatestAppVersion, but it returns the parsed value itself, or 1.0 when the
     * entry cannot be read.
     */
    protected float getLatestAppVersion(ServiceConfigResponse response){
        float currentVersion = Config.getVersionCode(getContext());
        float latestVersion = 1.0f;
        if(CommonHelper.isIntlVersion()) {
            try {
                latestVersion = Float.parseFloat(response.latest_app_versions.get("AndroidIntl"));
            } catch(NullPointerException e) {
                e.printStackTrace();
            }
        }
        else{
            try {
                latestVersion = Float.parseFloat(response.latest_app_versions.get("Android"));
            } catch(NullPointerException e) {
                e.printStackTrace();
            }
        }
        return latestVersion;
    }

    /**
     * Returns the version-name entry for the current build flavour; the empty string is returned
     * only when the response or its name map is null, while a missing key gives whatever the map's
     * get returns.
     */
    protected String getLatestAppVersionName(ServiceConfigResponse response){
        String strVersion = "";
        if(CommonHelper.isIntlVersion()) {
            try {
                strVersion = response.latest_app_version_name.get("AndroidIntl");
            } catch(NullPointerException e) {
                e.printStackTrace();
            }
        }
        else{
            try {
                strVersion = response.latest_app_version_name.get("Android");
            } catch(NullPointerException e) {
                e.printStackTrace();
            }
        }
        return strVersion;
    }

    /**
     * Unlike the other readers, the caller picks the flavour through isIntl; a null response is
     * caught and yields the empty string.
     */
    protected String getLatestAppDownloadURL(ServiceConfigResponse response, boolean isIntl){
        String url = "";
        try {
            if(isIntl)
                url = response.intl_latest_app_download_url;
            else
                url = response.latest_app_download_url;
        } catch(NullPointerException e) {
            e.printStackTrace();
        }
        return url;
    }

}
