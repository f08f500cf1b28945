/*
 * Runs on the IntentService worker thread each time it is started. It asks URLRedirectChecker
 * whether plain HTTP reaches the internet. If not, it fetches the login page the check was sent to
 * and hands that page to GenericHandler. Each stage that finds nothing to do logs its reason and
 * returns, and the final outcome is only logged.
 */
package com.galdanex.core.wifi;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.galdanex.core.util.LogHelper;
import com.galdanex.core.wifi.handlers.GenericHandler;

/**
 * Runs when Wi-Fi connects: checks whether plain HTTP reaches the internet and, when a login page
 * is in the way, lets the generic handler follow that page's refreshes.
 */
public class CheckRedirectService extends IntentService {

    public static final String TAG = CheckRedirectService.class.getSimpleName();

    public CheckRedirectService() {
        super(TAG);
    }

    public static void startService(Context context) {
        context.startService(new Intent(context, CheckRedirectService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The checker blocks on network I/O. That is acceptable here because onHandleIntent does
        // not run on the main thread.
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
        LogHelper.d(TAG + ": " + handler.getState() + (result != null ? " at " + result.getUrl() : ""));
    }
}
