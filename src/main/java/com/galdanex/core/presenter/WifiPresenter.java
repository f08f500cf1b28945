package com.galdanex.core.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.galdanex.core.Config;
import com.galdanex.core.R;
import com.galdanex.core.dao.Wifi;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.model.service.ApiResponse;
import com.galdanex.core.receiver.WifiAlarmService;
import com.galdanex.core.util.CommonHelper;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.util.LogHelper;
import com.galdanex.core.util.WebviewCookieHandler;
import com.galdanex.core.wifi.URLRedirectChecker;

import java.io.IOException;

import javax.inject.Inject;

/**
 * The Wi-Fi tab, on top of the captive-portal pin login of {@link WifiAuthTestPresenter}: which
 * networks the user's pass covers, and the steps around the login. A login that gets the phone
 * online activates the pin for a day, tells the server, schedules the pass's start and stop alarms
 * and writes a log line.
 */
public class WifiPresenter extends WifiAuthTestPresenter {

    public static final String TAG = WifiPresenter.class.getSimpleName();

    /** A pin is good for one day from its first login. */
    public static final long PIN_VALID_MILLIS = 24L * 60 * 60 * 1000;

    public static final String ACTION_START_WIFI_ALARM = "com.baoyitia.cn.intent.action.START_WIFI_SERVICE_ALARM";
    public static final String ACTION_STOP_WIFI_ALARM = "com.baoyitia.cn.intent.action.STOP_WIFI_SERVICE_ALARM";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The pin sent to the portal by the login under way; null when none is. */
    private Wifi loginPin;

    @Inject
    public WifiPresenter(TIASpiceManager tiaSpiceManager,
                         TIAService tiaService,
                         TIAFileService tiaFileService,
                         TIAOptions tiaOptions,
                         TIADao tiaDao) {
        super(tiaSpiceManager, tiaService, tiaFileService, tiaOptions, tiaDao);
    }

    /**
     * The pin usable now (an active one, else today's reserved one), or null.
     */
    public Wifi getAvailablePin() {
        Wifi wifi = tiaDao.getNowAvailableWifiPIN();
        return wifi == null || wifi.getPin() == null || wifi.getPin().isEmpty() ? null : wifi;
    }

    /**
     * True while the phone is on a network of the pass and the pass is active.
     */
    public boolean isConnectedFreeWifi(String connectedSSID) {
        return connectedSSID != null
                && getAvailableSSID().contains(connectedSSID)
                && tiaDao.getNowActiveWifi() != null;
    }

    /**
     * Logs in with the pin usable now at the portal that catches this network: finds the login
     * page off the main thread, then hands it and its cookies to {@link #authCaptivePortal}. The
     * view hears the outcome on the main thread.
     */
    public void loginWithPin() {
        final Wifi pin = getAvailablePin();
        if (pin == null) {
            view.onPinLoginFailed(mContext.getString(R.string.wifi_no_available_pin));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                URLRedirectChecker checker = new URLRedirectChecker(TAG, mContext);
                if (checker.checkHttpConnection()) {
                    LogHelper.d(TAG + ": no portal in the way");
                    onMainThread(null, true);
                    return;
                }
                final HttpUrl lastUrl = checker.getRedirectUrl() == null ? null : HttpUrl.parse(checker.getRedirectUrl());
                if (lastUrl == null) {
                    onMainThread(null, false);
                    return;
                }
                try {
                    // Loading the login page gives the session cookies the portal expects back.
                    OkHttpClient client = new OkHttpClient();
                    client.setCookieHandler(new WebviewCookieHandler());
                    client.newCall(new Request.Builder().url(lastUrl).build()).execute().body().close();
                } catch (IOException e) {
                    LogHelper.d(TAG + ": login page not reachable " + e);
                    onMainThread(null, false);
                    return;
                }
                final String cookie = CookieManager.getInstance().getCookie(lastUrl.toString());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loginPin = pin;
                        authCaptivePortal(lastUrl, cookie == null ? "" : cookie);
                    }
                });
            }
        }, TAG).start();
    }

    /**
     * The portal took the form; whether the pin was good shows in whether the internet is
     * reachable now.
     */
    @Override
    protected void onPortalAnswered(boolean accepted) {
        super.onPortalAnswered(accepted);
        final Wifi pin = loginPin;
        loginPin = null;
        if (!accepted || pin == null) {
            onMainThread(null, false);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                onMainThread(pin, new URLRedirectChecker(TAG, mContext).checkHttpConnection());
            }
        }, TAG).start();
    }

    /** Tells the view the outcome on the main thread; an online pin login activates a pin not yet active. */
    private void onMainThread(final Wifi activated, final boolean online) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!online) {
                    view.onPinLoginFailed(mContext.getString(R.string.wifi_pin_login_failed));
                    return;
                }
                if (activated != null && !Wifi.STATUS_ACTIVE.equals(activated.getPin_status())) {
                    activatePin(activated);
                }
                view.onPinLoginSuccess();
            }
        });
    }

    /**
     * The pin is used from now for a day: store its window, tell the server, set the start and
     * stop alarms and log it for the user.
     */
    private void activatePin(Wifi pin) {
        long now = System.currentTimeMillis();
        String start = DateTimeHelper.getTimestampToString(now);
        String end = DateTimeHelper.getTimestampToString(now + PIN_VALID_MILLIS);

        pin.setPin_start_datetime(start);
        pin.setPin_end_datetime(end);
        pin.setPin_status(Wifi.STATUS_ACTIVE);
        tiaDao.updateWifi(pin);

        tiaSpiceManager.performRequest(tiaService.setWiFiStatusUsedRequest(tiaService.userID, pin.getPin(), start, end), new RequestListener<ApiResponse>() {
            @Override
            public void onRequestSuccess(ApiResponse apiResponse) {
                LogHelper.d(TAG + ": pin use reported");
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                LogHelper.d(TAG + ": pin use report failed " + spiceException);
            }
        });

        scheduleWifiAlarm(ACTION_START_WIFI_ALARM, pin, start);
        scheduleWifiAlarm(ACTION_STOP_WIFI_ALARM, pin, end);

        CommonHelper.saveWifiLog(tiaDao, tiaService.userID, pin.getTour_id(), Config.WIFI_LOG_LEVEL_NORMAL,
                TAG + ".activatePin", Config.WIFI_LOG_TYPE_INFO,
                mContext.getString(R.string.wifi_log_pin_activated, start, end), "");
    }

    private void scheduleWifiAlarm(String action, Wifi pin, String targetDate) {
        Intent intent = new Intent(mContext, WifiAlarmService.class);
        intent.setAction(action);
        intent.putExtra(WifiAlarmService.EXTRA_WIFI_ID, pin.getId().longValue());
        intent.putExtra(WifiAlarmService.EXTRA_TOUR_ID, String.valueOf(pin.getTour_id()));
        intent.putExtra(WifiAlarmService.EXTRA_TARGET_DATE, targetDate);
        mContext.startService(intent);
    }
}
