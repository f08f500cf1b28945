/*
 * Holds one banner entry from a service JSON reply; @Key maps each field to its same-named key,
 * and @Expose keeps the field for Gson.
 */
package com.galdanex.core.model.service;

import com.google.api.client.util.Key;
import com.google.gson.annotations.Expose;

public class AdBannerModel {
    @Key
    @Expose
    public String BannerAction;

    @Key
    @Expose
    public int Ordering;

    @Key
    @Expose
    public String BannerImageName;

    @Key
    @Expose
    public int BannerImageSize;

    @Key
    @Expose
    public String BannerType;
}
