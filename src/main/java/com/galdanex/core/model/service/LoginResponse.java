/*
 * Login reply: status plus user fields; isFirstLogin keeps its "F" default when the reply lacks
 * that key.
 */
package com.galdanex.core.model.service;

import com.google.api.client.util.Key;

public class LoginResponse extends ApiResponse {
    @Key
    public String userEmail;

    @Key
    public String userName;

    @Key
    public String userId;

    @Key
    public String userPicture;

    @Key
    public String isFirstLogin = "F";
}
