/*
 * Stand-in for the Zeus SDK's third-party sign-in entity (sign-in services).
 */
package com.zeus.core.impl.internal.login.entity;

public class ThirdLoginInfo {
    private final String userId;
    private final String token;

    public ThirdLoginInfo(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
