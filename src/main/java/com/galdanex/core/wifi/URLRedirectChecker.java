package com.galdanex.core.wifi;

import android.content.Context;

import com.galdanex.core.util.LogHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Tells whether a plain HTTP request reaches the internet or is caught by a captive portal. It asks
 * a connectivity-check URL that answers 204 (or an empty 200) when the network is open; a redirect
 * or any page content means a login page stands in between. Runs blocking: call it off the main
 * thread.
 * The URL comes from the system property {@value #CHECK_URL_PROPERTY}, so runs can point it at a
 * local server.
 */
public class URLRedirectChecker {

    public static final String CHECK_URL_PROPERTY = "tia.wifi.checkUrl";
    public static final String DEFAULT_CHECK_URL = "http://connectivitycheck.gstatic.com/generate_204";
    private static final int TIMEOUT_MS = 10000;

    /**
     * How a caught connection is to be authorised. None only checks and never submits anything.
     */
    public enum AuthorizationType {
        None,
        Generic
    }

    private final String tag;
    private final Context context;
    private AuthorizationType defaultType = AuthorizationType.Generic;
    private String redirectUrl;

    public URLRedirectChecker(String tag, Context context) {
        this.tag = tag;
        this.context = context;
    }

    public URLRedirectChecker setDefaultType(AuthorizationType type) {
        this.defaultType = type;
        return this;
    }

    /**
     * The login page the check was sent to, or null when it was not redirected.
     */
    public String getRedirectUrl() {
        return redirectUrl;
    }

    public static String getCheckUrl() {
        return System.getProperty(CHECK_URL_PROPERTY, DEFAULT_CHECK_URL);
    }

    /**
     * @return true when the check URL answered itself (204, or 200 with an empty body); false on a
     * redirect, a login page in place of the answer, or a network error.
     */
    public boolean checkHttpConnection() {
        redirectUrl = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(getCheckUrl());
            connection = (HttpURLConnection) url.openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(false);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code >= 300 && code < 400) {
                String location = connection.getHeaderField("Location");
                redirectUrl = location == null ? null : new URL(url, location).toString();
                LogHelper.d(tag + ": redirected to " + redirectUrl);
                return false;
            }
            if (code == HttpURLConnection.HTTP_NO_CONTENT) {
                return true;
            }
            if (code == HttpURLConnection.HTTP_OK && isBodyEmpty(connection)) {
                return true;
            }
            // A page in place of the expected empty answer is a portal serving its login in place.
            redirectUrl = url.toString();
            LogHelper.d(tag + ": answered " + code + " with content");
            return false;
        } catch (IOException e) {
            LogHelper.d(tag + ": check failed " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static boolean isBodyEmpty(HttpURLConnection connection) throws IOException {
        if (connection.getContentLength() == 0) {
            return true;
        }
        InputStream in = connection.getInputStream();
        try {
            return in.read() == -1;
        } finally {
            in.close();
        }
    }
}
