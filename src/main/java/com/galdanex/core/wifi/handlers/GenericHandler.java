/*
 * Extends the base captive-page authentication by following meta-refresh redirects from the
 * returned page. It marks the handler Success when a page remains and Failed when the chain ends
 * in null.
 */
package com.galdanex.core.wifi.handlers;

import com.galdanex.core.wifi.ParsedHttpInput;
import com.galdanex.core.wifi.WifiAuthParams;
import com.galdanex.core.wifi.html.HtmlPage;

public class GenericHandler extends CaptivePageHandler
{
    @Override
    public ParsedHttpInput authenticate(ParsedHttpInput parsedPage, WifiAuthParams wifiAuthParams)
    {
        ParsedHttpInput parsedHttpInput = super.authenticate(parsedPage, wifiAuthParams);
        // Counts refreshes followed, not seconds.
        int timeout = 0;
        // Follow meta refreshes that have a positive timeout
        while (parsedHttpInput != null)
        {
            HtmlPage.MetaRefresh metaRefresh = parsedHttpInput.getMetaRefresh();
            if (metaRefresh == null || metaRefresh.getTimeout() <= 0)
            {
                break;
            }
            parsedHttpInput = parsedHttpInput.getRefresh(null);
            timeout++;
        }
        // After at least one timed refresh, a remaining refresh with a zero or negative timeout is
        // followed once more; for example, timeouts 5 then 0 give two fetches.
        if (timeout > 0)
        {
            if (parsedHttpInput != null && parsedHttpInput.getMetaRefresh() != null)
            {
                parsedHttpInput = parsedHttpInput.getRefresh(null);
            }
        }
        setState(parsedHttpInput != null ? States.Success : States.Failed);
        return parsedHttpInput;
    }
}
