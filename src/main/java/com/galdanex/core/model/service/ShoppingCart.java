/*
 * Plain holder for one purchase's details; it has no @Key or @Expose marks, and nothing here ties
 * TotalFee to ItemCount times ItemPrice.
 */
package com.galdanex.core.model.service;

public class ShoppingCart {
    public int TourId;
    public String Title;
    public String Description;
    public long ItemCount;
    public double ItemPrice;
    public double TotalFee;
    public String DtStart;
    public String DtEnd;
    public String Currency;
    public String UserId;
    public String DeviceUUID;
    public String Comment;
    public String ProductId;
    public String PayType;
    public String CountryCode;
    public String CountryName;
}
