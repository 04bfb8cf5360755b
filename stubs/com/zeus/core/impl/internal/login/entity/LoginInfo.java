/*
 * Stand-in for the Zeus SDK's login answer (sign-in services): the user, its names, a lasting
 * token, a session token, the account it holds and the user that account is bound to, and the
 * answer's text (detail).
 */
package com.zeus.core.impl.internal.login.entity;

public class LoginInfo {
    private Long userId;
    private String userName;
    private String nickName;
    private String defaultName;
    private String token;
    private String sessionToken;
    private String detail;
    private LoginAccount account;
    private LoginAccount bindUser;

    public Long getUserId() { return userId; }

    public void setUserId(Long userId) { this.userId = userId; }

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public String getNickName() { return nickName; }

    public void setNickName(String nickName) { this.nickName = nickName; }

    public String getDefaultName() { return defaultName; }

    public void setDefaultName(String defaultName) { this.defaultName = defaultName; }

    public String getToken() { return token; }

    public void setToken(String token) { this.token = token; }

    public String getSessionToken() { return sessionToken; }

    public void setSessionToken(String sessionToken) { this.sessionToken = sessionToken; }

    public String getDetail() { return detail; }

    public void setDetail(String detail) { this.detail = detail; }

    public LoginAccount getAccount() { return account; }

    public void setAccount(LoginAccount account) { this.account = account; }

    public LoginAccount getBindUser() { return bindUser; }

    public void setBindUser(LoginAccount bindUser) { this.bindUser = bindUser; }
}
