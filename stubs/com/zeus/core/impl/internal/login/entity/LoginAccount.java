/*
 * Stand-in for the Zeus SDK's account entity (sign-in services): the user an account (a phone or a
 * third-party id) belongs to, and the account's open id.
 */
package com.zeus.core.impl.internal.login.entity;

public class LoginAccount {
    private Long userId;
    private final String openId;

    public LoginAccount(Long userId, String openId) {
        this.userId = userId;
        this.openId = openId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getOpenId() {
        return openId;
    }
}
