package com.galdanex.core.wifi;

import com.galdanex.core.util.LogHelper;
import com.galdanex.core.wifi.html.HtmlPage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One fetched page: where it came from (after HTTP redirects), its status, body and parsed HTML.
 */
public class ParsedHttpInput {

    /** Meta refreshes followed from the first page before giving up, so a page that keeps
     *  refreshing itself cannot hold the caller forever. */
    public static final int MAX_REFRESHES = 10;
    private static final int TIMEOUT_MS = 10000;
    private static final Pattern CHARSET = Pattern.compile("charset=\\s*\"?([\\w.:-]+)", Pattern.CASE_INSENSITIVE);

    private final URL url;
    private final int responseCode;
    private final String content;
    private final HtmlPage htmlPage;
    private final int refreshCount;

    private ParsedHttpInput(URL url, int responseCode, String content, int refreshCount) {
        this.url = url;
        this.responseCode = responseCode;
        this.content = content;
        this.htmlPage = new HtmlPage(content);
        this.refreshCount = refreshCount;
    }

    /**
     * Fetches a page with a GET, following HTTP redirects.
     *
     * @param headers extra request headers, or null
     * @return the page, or null when it could not be fetched
     */
    public static ParsedHttpInput get(String url, Map<String, String> headers) {
        return fetch(url, headers, 0);
    }

    private static ParsedHttpInput fetch(String address, Map<String, String> headers, int refreshCount) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String body = in == null ? "" : read(in, charsetOf(connection.getContentType()));
            return new ParsedHttpInput(connection.getURL(), code, body, refreshCount);
        } catch (IOException | IllegalArgumentException e) {
            LogHelper.d("ParsedHttpInput: fetch of " + address + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            Matcher m = CHARSET.matcher(contentType);
            if (m.find()) {
                return m.group(1);
            }
        }
        return "UTF-8";
    }

    private static String read(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(charset);
        } finally {
            in.close();
        }
    }

    public URL getUrl() {
        return url;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getContent() {
        return content;
    }

    /**
     * The page's meta refresh, or null when there is none.
     */
    public HtmlPage.MetaRefresh getMetaRefresh() {
        return htmlPage.getMetaRefresh();
    }

    /**
     * Fetches the page the meta refresh points to (this page again when it names no url). The
     * refresh delay is not waited out.
     *
     * @param headers extra request headers, or null
     * @return the target page; null when there is no meta refresh, after {@link #MAX_REFRESHES}
     * refreshes, or when the fetch failed
     */
    public ParsedHttpInput getRefresh(Map<String, String> headers) {
        HtmlPage.MetaRefresh metaRefresh = getMetaRefresh();
        if (metaRefresh == null || refreshCount >= MAX_REFRESHES) {
            return null;
        }
        String target;
        try {
            target = metaRefresh.getUrl() == null ? url.toString() : new URL(url, metaRefresh.getUrl()).toString();
        } catch (IOException e) {
            return null;
        }
        return fetch(target, headers, refreshCount + 1);
    }
}
