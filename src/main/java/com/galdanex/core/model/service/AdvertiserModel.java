/*
 * Holds one advertiser from the coupon reply, with its own banner and coupon lists.
 */
package com.galdanex.core.model.service;

import com.google.api.client.util.Key;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class AdvertiserModel {
    @Key
    @Expose
    public String LogoImageName;

    @Key
    @Expose
    public String Category;

    @Key
    @Expose
    public int LogoImageSize;

    @Key
    @Expose
    public int Ordering;

    @Key
    @Expose
    public String Title;

    @Key
    public ArrayList<AdBannerModel> banner_data;

    @Key
    public ArrayList<AdCouponModel> coupon_data;
}
