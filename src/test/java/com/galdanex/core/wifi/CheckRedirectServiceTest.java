package com.galdanex.core.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.galdanex.core.wifi.handlers.CaptivePageHandler;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Wi-Fi connecting starts the redirect check; behind a portal it follows the login page's refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckRedirectServiceTest {

    private HttpServer server;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/generate_204", exchange -> {
            exchange.getResponseHeaders().add("Location", "/login");
            reply(exchange, 302, null);
        });
        server.createContext("/login", exchange -> reply(exchange, 200,
                "<meta http-equiv=\"refresh\" content=\"2;url=/welcome\">"));
        server.createContext("/welcome", exchange -> reply(exchange, 200, "welcome"));
        server.start();
        System.setProperty(URLRedirectChecker.CHECK_URL_PROPERTY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/generate_204");
    }

    @After
    public void tearDown() {
        System.clearProperty(URLRedirectChecker.CHECK_URL_PROPERTY);
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Test
    public void wifiConnectRunsTheCheckAndTheHandler() {
        Application app = RuntimeEnvironment.getApplication();
        Intent broadcast = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI);
        new WifiBroadcastReceiver().onReceive(app, broadcast);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CheckRedirectService.class.getName(), started.getComponent().getClassName());

        CheckRedirectService service = Robolectric.buildService(CheckRedirectService.class, started).create().get();
        service.onHandleIntent(started);
        assertEquals(CaptivePageHandler.States.Success, service.getLastState());
    }

    @Test
    public void wifiDisconnectStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        new WifiBroadcastReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
