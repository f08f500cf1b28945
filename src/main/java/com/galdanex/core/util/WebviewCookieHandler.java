/*
 * Bridges java.net cookie handling to the WebView's CookieManager. get turns the cookies stored
 * for a URI into one Cookie request header, and put writes each Set-Cookie or Set-Cookie2 value
 * from a response back into that same store.
 */
package com.galdanex.core.util;

import android.webkit.CookieManager;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Shares the WebView's cookie store with HTTP clients that take a java.net.CookieHandler, so
 * requests sent outside the WebView carry the same session as the page shown in it.
 */
public class WebviewCookieHandler extends CookieHandler {

    private final CookieManager cookieManager;

    public WebviewCookieHandler() {
        // CookieManager.getInstance returns the process-wide manager, so every handler instance
        // shares one store.
        cookieManager = CookieManager.getInstance();
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        String cookies = cookieManager.getCookie(uri.toString());
        // With no stored cookies an empty map is returned, so the client adds no Cookie header.
        if (cookies == null || cookies.isEmpty()) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap("Cookie", Collections.singletonList(cookies));
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        if (responseHeaders == null) {
            return;
        }
        String url = uri.toString();
        for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
            String name = header.getKey();
            // Header names are matched ignoring case, and a null key, which some clients use for
            // the status line, is skipped.
            if (name != null && (name.equalsIgnoreCase("Set-Cookie") || name.equalsIgnoreCase("Set-Cookie2"))) {
                for (String value : header.getValue()) {
                    cookieManager.setCookie(url, value);
                }
            }
        }
    }
}
