/*
 * Base for service replies; isSuccess is true only when status was parsed and its error_no is 0,
 * and false otherwise.
 */
package com.galdanex.core.model.service;

import com.google.api.client.util.Key;
import com.google.gson.annotations.Expose;

public class ApiResponse {
    @Key
    @Expose
    public ApiStatus status = null;

    public boolean isSuccess() {
        return status != null && status.error_no == 0;
    }
}
