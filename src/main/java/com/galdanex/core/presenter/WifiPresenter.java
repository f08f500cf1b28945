package com.galdanex.core.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.webkit.CookieManager;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.galdanex.core.Config;
import com.galdanex.core.R;
import com.galdanex.core.dao.Wifi;
import com.galdanex.core.dao.WifiDetails;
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
import com.galdanex.core.view.IWifiView;
import com.galdanex.core.wifi.URLRedirectChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Wi-Fi tab: which networks the user's pass covers, and the pin login at the captive portal
 * of such a network. A login that gets the phone online activates the pin for a day, tells the
 * server, schedules the pass's start and stop alarms and writes a log line.
 * The portal's address comes from the system property {@value #PORTAL_URL_PROPERTY}, so runs can
 * point it at a local stand-in.
 */
public class WifiPresenter extends BasePresenter {

    public static final String TAG = WifiPresenter.class.getSimpleName();

    public static final String PORTAL_URL_PROPERTY = "tia.wifi.portalUrl";
    public static final String DEFAULT_PORTAL_URL = "https://first.wifi.olleh.com";
    /** A pin is good for one day from its first login. */
    public static final long PIN_VALID_MILLIS = 24L * 60 * 60 * 1000;

    public static final String ACTION_START_WIFI_ALARM = "com.baoyitia.cn.intent.action.START_WIFI_SERVICE_ALARM";
    public static final String ACTION_STOP_WIFI_ALARM = "com.baoyitia.cn.intent.action.STOP_WIFI_SERVICE_ALARM";

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private enum LoginResult {
        ALREADY_ONLINE,
        PIN_ACCEPTED,
        FAILED
    }

    private IWifiView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public WifiPresenter(TIASpiceManager tiaSpiceManager,
                         TIAService tiaService,
                         TIAFileService tiaFileService,
                         TIAOptions tiaOptions,
                         TIADao tiaDao) {
        super(tiaSpiceManager, tiaService, tiaFileService, tiaOptions, tiaDao);
    }

    public void setView(@NonNull IWifiView view) {
        this.view = view;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void start() {
        super.start();
        checkUserId();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * SSIDs of the pass usable now; empty, never null, when there is none.
     */
    public List<String> getAvailableSSID() {
        List<WifiDetails> wifiDetailsList = tiaDao.getNowAvailableWifiDetailsList();
        List<String> ssidList = new ArrayList<String>();
        if (wifiDetailsList != null) {
            for (WifiDetails wifiDetails : wifiDetailsList) {
                ssidList.add(wifiDetails.getSsid());
            }
        }
        return ssidList;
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

    public static String getPortalUrl() {
        return System.getProperty(PORTAL_URL_PROPERTY, DEFAULT_PORTAL_URL);
    }

    /**
     * Logs in with the pin usable now at the portal that catches this network. Network work runs
     * on a worker thread; the view hears the outcome on the main thread.
     */
    public void loginWithPin() {
        final Wifi pin = getAvailablePin();
        if (pin == null) {
            view.onPinLoginFailed(mContext.getString(R.string.wifi_no_available_pin));
            return;
        }
        view.showLoadingView();
        final String userName = getUserNameProfile();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LoginResult result = runPinLogin(pin, userName);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingView();
                        if (result == LoginResult.PIN_ACCEPTED) {
                            activatePin(pin);
                            view.onPinLoginSuccess();
                        } else if (result == LoginResult.ALREADY_ONLINE) {
                            view.onPinLoginSuccess();
                        } else {
                            view.onPinLoginFailed(mContext.getString(R.string.wifi_pin_login_failed));
                        }
                    }
                });
            }
        }, TAG).start();
    }

    /**
     * Blocking: finds the portal's login page, sends the pin and tells whether the internet is
     * reachable afterwards. A network without a portal needs no pin.
     */
    private LoginResult runPinLogin(Wifi pin, String userName) {
        URLRedirectChecker checker = new URLRedirectChecker(TAG, mContext);
        if (checker.checkHttpConnection()) {
            LogHelper.d(TAG + ": no portal in the way");
            return LoginResult.ALREADY_ONLINE;
        }
        HttpUrl lastUrl = checker.getRedirectUrl() == null ? null : HttpUrl.parse(checker.getRedirectUrl());
        if (lastUrl == null) {
            return LoginResult.FAILED;
        }
        OkHttpClient client = new OkHttpClient();
        client.setCookieHandler(new WebviewCookieHandler());
        try {
            // Loading the login page gives the session cookies the portal expects back.
            client.newCall(new Request.Builder().url(lastUrl).build()).execute().body().close();
            String cookie = CookieManager.getInstance().getCookie(lastUrl.toString());
            if (!authCaptivePortal(client, lastUrl, cookie, pin, userName)) {
                return LoginResult.FAILED;
            }
        } catch (IOException | JSONException e) {
            LogHelper.d(TAG + ": pin login failed " + e);
            return LoginResult.FAILED;
        }
        return checker.checkHttpConnection() ? LoginResult.PIN_ACCEPTED : LoginResult.FAILED;
    }

    /**
     * Splits "a=1; b=2" into {a=1, b=2}; parts without "=" are skipped.
     */
    static HashMap<String, String> parseCookies(String cookieString) {
        HashMap<String, String> cookies = new HashMap<String, String>();
        if (cookieString == null) {
            return cookies;
        }
        for (String cookie : cookieString.split(";")) {
            int eq = cookie.indexOf('=');
            if (eq > 0) {
                cookies.put(cookie.substring(0, eq).trim(), cookie.substring(eq + 1).trim());
            }
        }
        return cookies;
    }

    /**
     * The pin check decides the form: an answer of "100" goes to the four-day process, anything
     * else to the pin activation.
     *
     * @return true when the portal accepted the form (HTTP 2xx)
     */
    private boolean authCaptivePortal(OkHttpClient client, HttpUrl lastUrl, String cookie, Wifi pin, String userName)
            throws IOException, JSONException {
        HashMap<String, String> cookieMap = parseCookies(cookie);
        String portal = getPortalUrl();

        HttpUrl pinCheckUrl = HttpUrl.parse(portal + "/includes/pin_check/pincardChk.php");
        if (pinCheckUrl == null) {
            return false;
        }
        Request pinCheckRequest = new Request.Builder()
                .url(pinCheckUrl.newBuilder().addQueryParameter("pin_code", pin.getPin()).build())
                .build();
        Response pinCheck = client.newCall(pinCheckRequest).execute();
        String pinCheckAnswer = pinCheck.body().string();
        if (!pinCheck.isSuccessful()) {
            return false;
        }

        Request.Builder post = new Request.Builder();
        if (cookie != null) {
            post.addHeader("Cookie", cookie);
        }
        if ("100".equals(pinCheckAnswer)) {
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("ip", lastUrl.queryParameter("ip"));
            paramsJson.put("mac", lastUrl.queryParameter("mac"));
            paramsJson.put("url", lastUrl.queryParameter("url"));
            paramsJson.put("userNm", userName);
            paramsJson.put("email", "");
            paramsJson.put("pin_code", pin.getPin());
            paramsJson.put("passportno", "");
            paramsJson.put("lang", "ch");
            paramsJson.put("pin_type", pin.getPin_type());
            post.url(portal + "/includes/pin_check/4day_process.php")
                    .post(RequestBody.create(JSON, paramsJson.toString()));
        } else {
            JSONObject postJson = new JSONObject();
            postJson.put("confrm", "");
            postJson.put("keyval", "");
            postJson.put("foreigner", "1");
            postJson.put("inqRsn", "10");
            postJson.put("firstflag", cookieMap.get("firstflag"));
            postJson.put("branchflag", cookieMap.get("branchflag"));
            postJson.put("referurl", "pin_regist_ch.html");
            postJson.put("mmcap", "MMCAP");
            postJson.put("UIP", "");
            postJson.put("ip", lastUrl.queryParameter("ip"));
            postJson.put("mac", lastUrl.queryParameter("mac"));
            postJson.put("url", lastUrl.queryParameter("url"));
            postJson.put("userNm", userName);
            postJson.put("email", "");
            postJson.put("pin_code", pin.getPin());
            postJson.put("passportno", "");
            postJson.put("lang", "ch");
            post.url(portal + "/m/pinAct_ch.php")
                    .post(RequestBody.create(JSON, postJson.toString()));
        }
        Response answer = client.newCall(post.build()).execute();
        answer.body().close();
        return answer.isSuccessful();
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
