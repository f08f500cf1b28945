package com.galdanex.core.wifi;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.galdanex.core.util.LogHelper;
import com.galdanex.core.wifi.handlers.CaptivePageHandler;
import com.galdanex.core.wifi.handlers.GenericHandler;

/**
 * Runs when Wi-Fi connects: checks whether plain HTTP reaches the internet and, when a login page
 * is in the way, lets the generic handler follow that page's refreshes.
 */
public class CheckRedirectService extends IntentService {

    public static final String TAG = CheckRedirectService.class.getSimpleName();

    private CaptivePageHandler.States lastState;

    public CheckRedirectService() {
        super(TAG);
    }

    public static void startService(Context context) {
        context.startService(new Intent(context, CheckRedirectService.class));
    }

    /**
     * The handler's outcome of the last run; null when the check found the internet open or no
     * login page could be fetched.
     */
    public CaptivePageHandler.States getLastState() {
        return lastState;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        lastState = null;
        URLRedirectChecker checker = new URLRedirectChecker(TAG, this);
        if (checker.checkHttpConnection()) {
            LogHelper.d(TAG + ": online");
            return;
        }
        String loginUrl = checker.getRedirectUrl();
        if (loginUrl == null) {
            LogHelper.d(TAG + ": offline, no login page");
            return;
        }
        ParsedHttpInput loginPage = ParsedHttpInput.get(loginUrl, null);
        if (loginPage == null) {
            LogHelper.d(TAG + ": login page " + loginUrl + " not reachable");
            return;
        }
        GenericHandler handler = new GenericHandler();
        ParsedHttpInput result = handler.authenticate(loginPage, new WifiAuthParams());
        lastState = handler.getState();
        LogHelper.d(TAG + ": " + lastState + (result != null ? " at " + result.getUrl() : ""));
    }
}
