package com.octo.android.robospice.request.springandroid;

import com.octo.android.robospice.request.SpiceRequest;

/**
 * Stand-in for SpringAndroidSpiceRequest of robospice-spring-android 1.4.14, which no repository
 * here serves. Only the constructor used by com.quasano.network.FTAssetRequest is kept: the
 * subclass builds its own RestTemplate in loadDataFromNetwork.
 */
public abstract class SpringAndroidSpiceRequest<RESULT> extends SpiceRequest<RESULT> {

    public SpringAndroidSpiceRequest(final Class<RESULT> clazz) {
        super(clazz);
    }
}
