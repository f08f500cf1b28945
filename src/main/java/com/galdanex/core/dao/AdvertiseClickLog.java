/*
 * Plain value holder for a click-count record keyed by user and coupon, with string fields for
 * update state and date. It carries no DAO session, so nothing here loads, saves or relates it.
 */
package com.galdanex.core.dao;

public class AdvertiseClickLog {

    private Long id;
    private String userId;
    private String couponId;
    /**
     * Boxed Integer, so an unset count reads back as null rather than 0; callers that do
     * arithmetic on getClick_count must handle null first.
     */
    private Integer clickCount;
    private String isUpdate;
    private String updateDate;

    public AdvertiseClickLog() {
    }

    public AdvertiseClickLog(Long id) {
        this.id = id;
    }

    /**
     * Arguments map onto the fields in declaration order and are stored unchanged; is_update and
     * update_date stay strings with no parsing or validation here.
     */
    public AdvertiseClickLog(Long id, String userId, String coupon_id, Integer click_count, String is_update, String update_date) {
        this.id = id;
        this.userId = userId;
        this.couponId = coupon_id;
        this.clickCount = click_count;
        this.isUpdate = is_update;
        this.updateDate = update_date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCoupon_id() {
        return couponId;
    }

    public void setCoupon_id(String coupon_id) {
        this.couponId = coupon_id;
    }

    public Integer getClick_count() {
        return clickCount;
    }

    public void setClick_count(Integer click_count) {
        this.clickCount = click_count;
    }

    public String getIs_update() {
        return isUpdate;
    }

    public void setIs_update(String is_update) {
        this.isUpdate = is_update;
    }

    public String getUpdate_date() {
        return updateDate;
    }

    public void setUpdate_date(String update_date) {
        this.updateDate = update_date;
    }

}
