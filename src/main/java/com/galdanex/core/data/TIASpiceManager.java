/*
 * A SpiceManager bound to the Jackson Google HTTP client spice service that adds a language
 * parameter to requests sent through performRequest before queuing them.
 */
package com.galdanex.core.data;

import com.quasano.network.FTRequest;
import com.octo.android.robospice.Jackson2GoogleHttpClientSpiceService;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.request.listener.RequestListener;
import com.galdanex.core.util.CommonHelper;

public class TIASpiceManager extends SpiceManager {
    public TIASpiceManager()
    {
        super(Jackson2GoogleHttpClientSpiceService.class);
    }

    public <T> void performRequest(FTRequest aRequest, RequestListener<T> requestListener)
    {
        /** Add the lang parameter **/
        aRequest.setPostParam("lang", CommonHelper.getLocaleLanguage());
        // The cache key is taken only after lang has been added, and the request is queued with
        // the caller's listener, which gets the typed result or the failure.
        execute(aRequest, aRequest.createCacheKey(), -1L, requestListener);
    }
}
