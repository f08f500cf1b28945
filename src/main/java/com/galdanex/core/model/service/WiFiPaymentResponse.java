/*
 * One Wi-Fi PIN record with its status, validity date, pay type and usable SSIDs.
 */
package com.galdanex.core.model.service;

import com.google.api.client.util.Key;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class WiFiPaymentResponse {
    @Key
    @Expose
    public String Pin;

    @Key
    @Expose
    public String PinType;

    @Key
    @Expose
    public String PinStatus;

    @Key
    @Expose
    public String PinValidDate;

    @Key
    @Expose
    public String PayType;

    @Key
    @Expose
    public ArrayList<WiFiSSIDsResponse> SSIDs;

    /**
     * Builds the text from every field by reflection, so new fields show up automatically; SSIDs
     * entries print in Object's default form because WiFiSSIDsResponse has no toString.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
