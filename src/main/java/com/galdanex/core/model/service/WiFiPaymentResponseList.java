/*
 * Wi-Fi payment reply: status plus PIN records; getWiFiPayment returns that list itself, or null
 * if wifi_result was absent.
 */
package com.galdanex.core.model.service;

import com.google.api.client.util.Key;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class WiFiPaymentResponseList extends ApiResponse {
    @Key
    @Expose
    public ArrayList<WiFiPaymentResponse> wifi_result = null;

    public ArrayList<WiFiPaymentResponse> getWiFiPayment() {
        return wifi_result;
    }
}
