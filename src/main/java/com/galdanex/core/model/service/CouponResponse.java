/*
 * Coupon service reply: the ApiResponse status plus category and URL maps, advertisers with nested
 * banners and coupons, and main banners; none of these fields has @Expose, so exposed-only Gson
 * skips them.
 */
package com.galdanex.core.model.service;

import com.google.api.client.util.Key;

import java.util.ArrayList;
import java.util.HashMap;

public class CouponResponse extends ApiResponse {
    @Key
    public String category_current_version;

    @Key
    public HashMap<String, String> category_data;

    @Key
    public HashMap<String, String> url_data;

    @Key
    public ArrayList<AdvertiserModel> advertiser_data;

    @Key
    public ArrayList<AdBannerModel> main_banner_data;
}
