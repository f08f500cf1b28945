/*
 * Holds one configuration entry: a string key and a string value stored per user id, with no DAO
 * session or relations attached. The constants name the known keys and the yes/no values used with
 * them.
 */
package com.galdanex.core.dao.v5;

public class ConfigData {

    public static final String KEY_IS_FIRST_WIFI_CONNECT = "is_first_wifi_connect_complete";
	public static final String KEY_IS_COUPON_DOWNLOAD_COMPLETE = "is_coupon_download_complete";
	public static final String KEY_CATEGORY_VERSION = "category_version";

	/**
	 * Flag values stored as single-letter strings; configValue is free text, and this class does
	 * not restrict it to these values.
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

    public ConfigData(Long id, String userId, String configKey, String configValue) {
        this.id = id;
        this.userId = userId;
        this.configKey = configKey;
        this.configValue = configValue;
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

    public void setConfig_key(String configKey) {
        this.configKey = configKey;
    }

    public String getConfig_value() {
        return configValue;
    }

    public void setConfig_value(String configValue) {
        this.configValue = configValue;
    }

}
