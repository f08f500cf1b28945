package com.galdanex.core.wifi.html;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The parts of an HTML page the captive-portal handlers read: its meta refresh.
 */
public class HtmlPage {

    private static final Pattern META_TAG = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern HTTP_EQUIV_REFRESH = Pattern.compile(
            "http-equiv\\s*=\\s*[\"']?refresh", Pattern.CASE_INSENSITIVE);
    private static final Pattern CONTENT = Pattern.compile(
            "content\\s*=\\s*(\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE);
    private static final Pattern REFRESH_CONTENT = Pattern.compile(
            "^\\s*(\\d{1,9})\\s*(?:[;,]\\s*(?:url\\s*=\\s*)?['\"]?([^'\"]*)['\"]?)?\\s*$", Pattern.CASE_INSENSITIVE);

    /**
     * A &lt;meta http-equiv="refresh" content="N; url=..."&gt;. The url is as written (may be
     * relative) or null when the page refreshes itself.
     */
    public static class MetaRefresh {
        private final int timeout;
        private final String url;

        public MetaRefresh(int timeout, String url) {
            this.timeout = timeout;
            this.url = url;
        }

        public int getTimeout() {
            return timeout;
        }

        public String getUrl() {
            return url;
        }
    }

    private final MetaRefresh metaRefresh;

    public HtmlPage(String html) {
        this.metaRefresh = html == null ? null : findMetaRefresh(html);
    }

    /**
     * The first meta refresh of the page, or null when there is none.
     */
    public MetaRefresh getMetaRefresh() {
        return metaRefresh;
    }

    private static MetaRefresh findMetaRefresh(String html) {
        Matcher tags = META_TAG.matcher(html);
        while (tags.find()) {
            String tag = tags.group();
            if (!HTTP_EQUIV_REFRESH.matcher(tag).find()) {
                continue;
            }
            Matcher content = CONTENT.matcher(tag);
            if (!content.find()) {
                continue;
            }
            String value = content.group(2) != null ? content.group(2) : content.group(3);
            Matcher refresh = REFRESH_CONTENT.matcher(value);
            if (refresh.matches()) {
                String url = refresh.group(2);
                return new MetaRefresh(Integer.parseInt(refresh.group(1)),
                        url == null || url.trim().isEmpty() ? null : url.trim());
            }
        }
        return null;
    }
}
