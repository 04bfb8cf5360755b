/*
 * Stand-in for the Zeus SDK's signed-in user (sign-in services), as the game receives it.
 */
package com.zeus.user.api.entity;

public class UserInfo {
    private String userId;
    private String userName;
    private String token;
    private boolean dependableUserId;

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public String getToken() { return token; }

    public void setToken(String token) { this.token = token; }

    public boolean isDependableUserId() { return dependableUserId; }

    public void setDependableUserId(boolean dependableUserId) { this.dependableUserId = dependableUserId; }

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", userName=" + userName + ", dependable=" + dependableUserId + "}";
    }
}
