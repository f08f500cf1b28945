/*
 * Signup reply: status plus the same four user fields as LoginResponse, without isFirstLogin.
 */
package com.galdanex.core.model.service;

import com.google.api.client.util.Key;

public class SignupResponse extends ApiResponse {
    @Key
    public String userEmail;

    @Key
    public String userName;

    @Key
    public String userId;

    @Key
    public String userPicture;
}
