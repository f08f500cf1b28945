/*
 * Holds one coupon entry from a service JSON reply, found inside an advertiser's coupon list; its
 * start and end dates stay raw strings and are not parsed or checked here.
 */
package com.galdanex.core.model.service;

import com.google.api.client.util.Key;
import com.google.gson.annotations.Expose;

public class AdCouponModel {
    @Key
    @Expose
    public int Ordering;

    @Key
    @Expose
    public String StartDate;

    @Key
    @Expose
    public String CouponId;

    @Key
    @Expose
    public String CouponImageName;

    @Key
    @Expose
    public String Title;

    @Key
    @Expose
    public int CouponImageSize;

    @Key
    @Expose
    public String CouponType;

    @Key
    @Expose
    public String EndDate;

    @Key
    @Expose
    public String BarCodeImageName;

    @Key
    @Expose
    public int BarCodeImageSize;

}
