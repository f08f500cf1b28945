/*
 * One order record from the order list reply; amounts, counts and times all arrive as strings and
 * are kept unparsed.
 */
package com.galdanex.core.model.service;

import com.google.api.client.util.Key;
import com.google.gson.annotations.Expose;

public class OrderResponse {
    @Key
    @Expose
    public String Title;

    @Key
    @Expose
    public String OrderId;

    @Key
    @Expose
    public String DtStart;

    @Key
    @Expose
    public String DtEnd;

    @Key
    @Expose
    public String Currency;

    @Key
    @Expose
    public String AddedDate;

    @Key
    @Expose
    public String ItemCount;

    @Key
    @Expose
    public String ItemPrice;

    @Key
    @Expose
    public String OrderStatus;

    @Key
    @Expose
    public String PayStatus;

    @Key
    @Expose
    public String PaymentType;

    @Key
    @Expose
    public String PaymentCurrency;

    @Key
    @Expose
    public String PaymentFee;

    @Key
    @Expose
    public String PaymentTradeNo;

    @Key
    @Expose
    public String TotalFee;

    @Key
    @Expose
    public String NotifyTime;

    public boolean isSuccess() {
        // Returns true only for an OrderStatus of exactly "S" or "W". The match is case-sensitive,
        // so "s" or any other code gives false, and OrderStatus must be set before the call.
        return OrderStatus.equals("S") || OrderStatus.equals("W");
    }
}
