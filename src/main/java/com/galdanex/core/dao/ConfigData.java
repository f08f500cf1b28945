/*
 * Holds one per-user setting as a key and value string pair with a row id. The class constants
 * supply known key names and the Y/N strings used as flag values.
 */
package com.galdanex.core.dao;

public class ConfigData {

    public static final String KEY_IS_FIRST_WIFI_CONNECT = "is_first_wifi_connect_complete";
    public static final String KEY_IS_COUPON_DOWNLOAD_COMPLETE = "is_coupon_download_complete";
    public static final String KEY_CATEGORY_VERSION = "category_version";

    /**
     * Flags are stored as text, so a set flag is the string "Y", not a boolean.
     */
    public static final String VALUE_YES = "Y";
    public static final String VALUE_NO = "N";

    private Long id;
    private String userId;
    private String configKey;
    private String configValue;

    public ConfigData() {
    }

    public ConfigData(Long id) {
        this.id = id;
    }

    /**
     * The parameters use snake_case but fill the camelCase fields; the getters and setters keep
     * the snake_case spelling.
     */
    public ConfigData(Long id, String userId, String config_key, String config_value) {
        this.id = id;
        this.userId = userId;
        this.configKey = config_key;
        this.configValue = config_value;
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

    public String getConfig_key() {
        return configKey;
    }

    public void setConfig_key(String config_key) {
        this.configKey = config_key;
    }

    public String getConfig_value() {
        return configValue;
    }

    public void setConfig_value(String config_value) {
        this.configValue = config_value;
    }

}
