/*
 * Stand-in for the Zeus SDK's login API (sign-in services): sends the login and token-refresh
 * requests to the login server's stand-in, ApiClient.
 */
package com.zeus.core.impl.internal.api;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.internal.login.entity.LoginInfo;
import com.zeus.core.impl.internal.net.ApiClient;

public class LoginApi {
    public static void login(String data, Callback<LoginInfo> callback) {
        ApiClient.login(data, callback);
    }

    public static void refreshToken(String sessionToken, boolean authentication, Callback<LoginInfo> callback) {
        ApiClient.refreshToken(sessionToken, callback);
    }
}
