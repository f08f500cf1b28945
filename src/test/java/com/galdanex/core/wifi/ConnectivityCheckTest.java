/*
 * Runs URLRedirectChecker and GenericHandler against a local JDK HTTP server. Its paths imitate an
 * open network, a portal redirect, a login page with a meta refresh, the refresh target, and a
 * page that refreshes itself. Each test points the checker at one path through the
 * CHECK_URL_PROPERTY system property. tearDown clears that property so no test inherits it, and it
 * stops the server. The server listens on a port picked at start, so every URL is built from base.
 */
package com.galdanex.core.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galdanex.core.wifi.handlers.CaptivePageHandler;
import com.galdanex.core.wifi.handlers.GenericHandler;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The connectivity check and the generic captive-page handler against a server on 127.0.0.1.
 */
public class ConnectivityCheckTest {

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port; base reads the real port back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/generate_204", exchange -> reply(exchange, 204, null));
        server.createContext("/portal", exchange -> {
            // The Location is relative; the redirect test expects the checker to report it
            // resolved against base, as base + "/login".
            exchange.getResponseHeaders().add("Location", "/login");
            reply(exchange, 302, null);
        });
        server.createContext("/login", exchange -> reply(exchange, 200,
                "<html><head><META HTTP-EQUIV=\"Refresh\" CONTENT=\"1; URL=/welcome\"></head></html>"));
        server.createContext("/welcome", exchange -> reply(exchange, 200, "<html>welcome</html>"));
        server.createContext("/loop", exchange -> reply(exchange, 200,
                "<meta http-equiv='refresh' content='5'>"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        System.clearProperty(URLRedirectChecker.CHECK_URL_PROPERTY);
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
        // In this JDK server a length of -1 means no body, while 0 would mean a chunked body of
        // unknown length, so empty replies send -1.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        // Closing the response stream ends the exchange, which the client needs before it can
        // finish reading.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private boolean check(String path, URLRedirectChecker checker) {
        // Aims the checker at one server path through the system property; tearDown clears it
        // again.
        System.setProperty(URLRedirectChecker.CHECK_URL_PROPERTY, base + path);
        return checker.setDefaultType(URLRedirectChecker.AuthorizationType.None).checkHttpConnection();
    }

    @Test
    public void directAnswerMeansOnline() {
        URLRedirectChecker checker = new URLRedirectChecker("test", null);
        assertTrue(check("/generate_204", checker));
        assertNull(checker.getRedirectUrl());
    }

    @Test
    public void redirectToLoginPageMeansOffline() {
        URLRedirectChecker checker = new URLRedirectChecker("test", null);
        assertFalse(check("/portal", checker));
        // The redirect target is kept for the caller as an absolute URL, built from the relative
        // Location.
        assertEquals(base + "/login", checker.getRedirectUrl());
    }

    @Test
    public void loginPageServedInPlaceMeansOffline() {
        // /welcome answers 200 with an HTML page instead of the empty 204, and the checker also
        // counts that as not online.
        assertFalse(check("/welcome", new URLRedirectChecker("test", null)));
    }

    @Test
    public void genericHandlerFollowsMetaRefreshToItsTarget() {
        GenericHandler handler = new GenericHandler();
        ParsedHttpInput result = handler.authenticate(ParsedHttpInput.get(base + "/login", null), new WifiAuthParams());
        // The result is the page reached after the meta refresh, with its URL and body, not the
        // login page the handler started from.
        assertEquals(base + "/welcome", result.getUrl().toString());
        assertEquals("<html>welcome</html>", result.getContent());
        assertEquals(CaptivePageHandler.States.Success, handler.getState());
    }

    @Test
    public void pageRefreshingItselfForeverFails() {
        GenericHandler handler = new GenericHandler();
        // When the refresh keeps pointing back at the same page, the handler stops, returns null
        // and records the Failed state.
        assertNull(handler.authenticate(ParsedHttpInput.get(base + "/loop", null), new WifiAuthParams()));
        assertEquals(CaptivePageHandler.States.Failed, handler.getState());
    }
}
