/*
 * Plain holder for one click-log record: an id, a user, a coupon id, a click count and two text
 * fields for update state and date. It has no session or relation logic, so values are stored and
 * returned unchanged.
 */
package com.galdanex.core.dao.v5;

public class AdvertiseClickLog {

    private Long id;
    private String userId;
    private String coupon_id;
    /**
     * Integer, so the count may be null as well as zero; callers that unbox it must handle null.
     */
    private Integer click_count;
    /**
     * is_update and update_date are kept as text, and nothing here parses or checks them.
     */
    private String is_update;
    private String update_date;

    public AdvertiseClickLog() {
    }

    public AdvertiseClickLog(Long id) {
        this.id = id;
    }

    public AdvertiseClickLog(Long id, String userId, String coupon_id, Integer click_count, String is_update, String update_date) {
        this.id = id;
        this.userId = userId;
        this.coupon_id = coupon_id;
        this.click_count = click_count;
        this.is_update = is_update;
        this.update_date = update_date;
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
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public Integer getClick_count() {
        return click_count;
    }

    public void setClick_count(Integer click_count) {
        this.click_count = click_count;
    }

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

}
