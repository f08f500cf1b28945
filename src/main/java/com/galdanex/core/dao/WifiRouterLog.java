/*
 * Plain value holder for one router record: SSID, BSSID, security, coordinates, password, an
 * update flag and an update date, all as strings, plus a user id. It has no DAO session or
 * relations, so it is only built through its constructors and changed through its setters.
 */
package com.galdanex.core.dao;

public class WifiRouterLog {

    private Long id;
    private String userId;
    private String routerSsid;
    private String routerBssid;
    private String routerSecurity;
    /**
     * Coordinates are strings, so no numeric range or format check happens here; callers must
     * parse them before using them as numbers.
     */
    private String routerLatitude;
    private String routerLongitude;
    private String routerPassword;
    /**
     * isUpdate and updateDate are free-form strings; this class fixes no allowed values for them.
     */
    private String isUpdate;
    private String updateDate;

    public WifiRouterLog() {
    }

    public WifiRouterLog(Long id) {
        this.id = id;
    }

    /**
     * Ten arguments assigned in field order. The eight trailing strings share one type, so a
     * swapped pair such as ssid and bssid compiles without error.
     */
    public WifiRouterLog(Long id, String userId, String router_ssid, String router_bssid, String router_security, String router_latitude, String router_longitude, String router_password, String is_update, String update_date) {
        this.id = id;
        this.userId = userId;
        this.routerSsid = router_ssid;
        this.routerBssid = router_bssid;
        this.routerSecurity = router_security;
        this.routerLatitude = router_latitude;
        this.routerLongitude = router_longitude;
        this.routerPassword = router_password;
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

    public String getRouter_ssid() {
        return routerSsid;
    }

    public void setRouter_ssid(String router_ssid) {
        this.routerSsid = router_ssid;
    }

    public String getRouter_bssid() {
        return routerBssid;
    }

    public void setRouter_bssid(String router_bssid) {
        this.routerBssid = router_bssid;
    }

    public String getRouter_security() {
        return routerSecurity;
    }

    public void setRouter_security(String router_security) {
        this.routerSecurity = router_security;
    }

    public String getRouter_latitude() {
        return routerLatitude;
    }

    public void setRouter_latitude(String router_latitude) {
        this.routerLatitude = router_latitude;
    }

    public String getRouter_longitude() {
        return routerLongitude;
    }

    public void setRouter_longitude(String router_longitude) {
        this.routerLongitude = router_longitude;
    }

    public String getRouter_password() {
        return routerPassword;
    }

    public void setRouter_password(String router_password) {
        this.routerPassword = router_password;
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
