/*
 * Error block of each service reply; an error_no of 0 is what ApiResponse treats as success.
 */
package com.galdanex.core.model.service;

import com.google.api.client.util.Key;
import com.google.gson.annotations.Expose;

public class ApiStatus {
    @Key
    @Expose
    public int error_no;

    @Key
    @Expose
    public String error_msg;
}
