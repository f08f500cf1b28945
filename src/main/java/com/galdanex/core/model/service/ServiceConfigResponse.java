/*
 * Service configuration reply: status, a user agent string, the latest app versions and names as
 * string maps, and two download URLs.
 */
package com.galdanex.core.model.service;

import com.google.api.client.util.Key;

import java.util.HashMap;

public class ServiceConfigResponse extends ApiResponse {
    @Key
    public String user_agent;

    @Key
    public HashMap<String, String> latest_app_versions;

    @Key
    public HashMap<String, String> latest_app_version_name;

    @Key
    public String latest_app_download_url;

    @Key
    public String intl_latest_app_download_url;
}
