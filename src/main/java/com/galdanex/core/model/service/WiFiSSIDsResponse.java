/*
 * One network entry listed under a WiFiPaymentResponse's SSIDs.
 */
package com.galdanex.core.model.service;

import com.google.api.client.util.Key;

public class WiFiSSIDsResponse {
    @Key
    public String SSID;

    @Key
    public String Company;

    @Key
    public String Security;
}
