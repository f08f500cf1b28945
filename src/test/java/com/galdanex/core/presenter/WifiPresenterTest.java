package com.galdanex.core.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.TIAApplication;
import com.galdanex.core.dao.Wifi;
import com.galdanex.core.dao.WifiLogs;
import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.internal.di.components.ApplicationComponent;
import com.galdanex.core.receiver.WifiAlarmService;
import com.galdanex.core.util.DateTimeHelper;
import com.galdanex.core.view.IWifiView;
import com.galdanex.core.wifi.URLRedirectChecker;
import com.octo.android.robospice.request.listener.RequestListener;
import com.quasano.network.FTRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pin login of the Wi-Fi tab against a captive portal on 127.0.0.1: the portal keeps
 * redirecting the connectivity check to its login page until it is sent the right pin.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiPresenterTest {

    private static final long TOUR_ID = 7L;

    private HttpServer portal;
    private volatile boolean loggedIn;
    private volatile String pinActBody;
    private TIAApplication app;
    private TIADao dao;
    private WifiPresenter presenter;
    private final List<String> reported = new ArrayList<>();
    private String result;

    @Before
    public void setUp() throws IOException {
        portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portal.createContext("/generate_204", exchange -> {
            if (!loggedIn) {
                exchange.getResponseHeaders().add("Location", "/login?ip=10.0.0.9&mac=aa:bb&url=http://example.com/");
            }
            reply(exchange, loggedIn ? 204 : 302, null);
        });
        portal.createContext("/login", exchange -> {
            exchange.getResponseHeaders().add("Set-Cookie", "firstflag=F1; Path=/");
            exchange.getResponseHeaders().add("Set-Cookie", "branchflag=B2; Path=/");
            reply(exchange, 200, "<html>login</html>");
        });
        portal.createContext("/includes/pin_check/pincardChk.php", exchange -> reply(exchange, 200, "200"));
        portal.createContext("/m/pinAct_ch.php", exchange -> {
            pinActBody = read(exchange.getRequestBody());
            loggedIn = pinActBody.contains("\"pin_code\":\"1234\"");
            reply(exchange, 200, "ok");
        });
        portal.start();
        String base = "http://127.0.0.1:" + portal.getAddress().getPort();
        System.setProperty(URLRedirectChecker.CHECK_URL_PROPERTY, base + "/generate_204");
        System.setProperty(WifiPresenter.PORTAL_URL_PROPERTY, base);

        app = (TIAApplication) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getAppComponent();
        component.service().userID = "u1";
        dao = component.dao();
        TIASpiceManager spiceManager = new TIASpiceManager() {
            @Override
            public <T> void performRequest(FTRequest aRequest, RequestListener<T> requestListener) {
                reported.add(aRequest.createCacheKey());
            }
        };
        presenter = new WifiPresenter(spiceManager, component.service(), component.fileService(), component.options(), dao);
        presenter.setContext(app);
        presenter.setView(new IWifiView() {
            @Override public void onPinLoginSuccess() { result = "success"; }
            @Override public void onPinLoginFailed(String message) { result = message; }
            @Override public void showLoadingView() { }
            @Override public void hideLoadingView() { }
            @Override public void showErrorMessage(String message) { }
        });
    }

    @After
    public void tearDown() {
        System.clearProperty(URLRedirectChecker.CHECK_URL_PROPERTY);
        System.clearProperty(WifiPresenter.PORTAL_URL_PROPERTY);
        portal.stop(0);
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** Today's reserved pin, as the order screens store it. */
    private Wifi reservePin(String pin) {
        Calendar today = Calendar.getInstance();
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        Wifi wifi = new Wifi();
        wifi.setPin(pin);
        wifi.setPin_type("D");
        wifi.setPin_valid_date(DateTimeHelper.getTimestampToString(today.getTimeInMillis()));
        wifi.setPin_status(Wifi.STATUS_READY);
        wifi.setTour_id(TOUR_ID);
        dao.insertWifi(wifi);
        return wifi;
    }

    private void loginAndWait() throws InterruptedException {
        presenter.loginWithPin();
        long deadline = System.currentTimeMillis() + 10000;
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void rightPinActivatesThePassForADay() throws Exception {
        Wifi wifi = reservePin("1234");

        loginAndWait();

        assertEquals("success", result);
        assertTrue(pinActBody, pinActBody.contains("\"firstflag\":\"F1\"") && pinActBody.contains("\"branchflag\":\"B2\""));
        Wifi stored = dao.getWifiById(wifi.getId());
        assertEquals(Wifi.STATUS_ACTIVE, stored.getPin_status());
        long start = DateTimeHelper.toDate(stored.getPin_start_datetime(), DateTimeHelper.FORMAT_DATETIME).getTime();
        long end = DateTimeHelper.toDate(stored.getPin_end_datetime(), DateTimeHelper.FORMAT_DATETIME).getTime();
        assertEquals(WifiPresenter.PIN_VALID_MILLIS, end - start);
        assertEquals(1, reported.size());
        assertTrue(reported.get(0), reported.get(0).contains("common_wifi_status_used"));

        Intent startAlarm = shadowOf(app).getNextStartedService();
        Intent stopAlarm = shadowOf(app).getNextStartedService();
        assertEquals(WifiPresenter.ACTION_START_WIFI_ALARM, startAlarm.getAction());
        assertEquals(stored.getPin_start_datetime(), startAlarm.getStringExtra(WifiAlarmService.EXTRA_TARGET_DATE));
        assertEquals(wifi.getId().longValue(), startAlarm.getLongExtra(WifiAlarmService.EXTRA_WIFI_ID, -1));
        assertEquals(WifiPresenter.ACTION_STOP_WIFI_ALARM, stopAlarm.getAction());
        assertEquals(stored.getPin_end_datetime(), stopAlarm.getStringExtra(WifiAlarmService.EXTRA_TARGET_DATE));

        List<WifiLogs> logs = dao.getWifiLogsList(TOUR_ID);
        assertEquals(1, logs.size());
    }

    @Test
    public void wrongPinLeavesThePassUnused() throws Exception {
        Wifi wifi = reservePin("9999");

        loginAndWait();

        assertEquals(app.getString(com.galdanex.core.R.string.wifi_pin_login_failed), result);
        Wifi stored = dao.getWifiById(wifi.getId());
        assertEquals(Wifi.STATUS_READY, stored.getPin_status());
        assertNull(stored.getPin_start_datetime());
        assertTrue(reported.isEmpty());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void cookiesAreSplitOnSemicolonsAndTrimmed() {
        assertEquals("B2", WifiPresenter.parseCookies("firstflag=F1; branchflag=B2; broken").get("branchflag"));
        assertTrue(WifiPresenter.parseCookies(null).isEmpty());
    }
}
