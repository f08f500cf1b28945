package com.galdanex.core.wifi.handlers;

import com.galdanex.core.wifi.ParsedHttpInput;
import com.galdanex.core.wifi.WifiAuthParams;

/**
 * Gets a connection through a captive portal's page. Subclasses act on the page and then report
 * the outcome through {@link #setState}.
 */
public abstract class CaptivePageHandler {

    public enum States {
        NotStarted,
        Success,
        Failed
    }

    private States state = States.NotStarted;

    /**
     * The base step submits nothing and hands the page on as it is.
     *
     * @return the page reached, or null when none was
     */
    public ParsedHttpInput authenticate(ParsedHttpInput parsedPage, WifiAuthParams wifiAuthParams) {
        return parsedPage;
    }

    public States getState() {
        return state;
    }

    protected void setState(States state) {
        this.state = state;
    }
}
