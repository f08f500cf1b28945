/*
 * Extends SpiceRequest with a settable HttpRequestFactory that the getter hands back to callers
 * building HTTP requests. The field starts null and stays null until setHttpRequestFactory runs,
 * so the setter must be called before any code that depends on the getter.
 */
package com.octo.android.robospice.request.googlehttpclient;

import com.google.api.client.http.HttpRequestFactory;
import com.octo.android.robospice.request.SpiceRequest;

/**
 * A {@link com.octo.android.robospice.request.SpiceRequest} that holds an
 * {@link com.google.api.client.http.HttpRequestFactory}.
 * 
 * @param <RESULT>
 *            the result type
 */
public abstract class GoogleHttpClientSpiceRequest<RESULT> extends SpiceRequest<RESULT> {

    // /////////////////////////////////////////////////////
    // fields
    // /////////////////////////////////////////////////////

    /**
     * Factory used to create HTTP requests.
     */

    private HttpRequestFactory httpRequestFactory;

    // /////////////////////////////////////////////////////
    // constructors
    // /////////////////////////////////////////////////////

    public GoogleHttpClientSpiceRequest(final Class<RESULT> clazzResult) {
        // Passes the result class up to SpiceRequest; no factory is set here.
        super(clazzResult);
    }

    // /////////////////////////////////////////////////////
    // public methods
    // /////////////////////////////////////////////////////
    
    public void setHttpRequestFactory(HttpRequestFactory httpRequestFactory) {
        // Replaces any earlier factory; a null argument is stored as is.
        this.httpRequestFactory = httpRequestFactory;
    }
    
    public HttpRequestFactory getHttpRequestFactory() {
        // Returns null until a factory has been set.
        return httpRequestFactory;
    }
}
