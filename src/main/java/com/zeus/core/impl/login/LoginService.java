/*
 * Builds login requests and sends them to the server. autoLogin and thirdLogin check the network
 * and app key, build an AUTO or THIRD LoginRequest, and pass it to doLogin. doLogin adds
 * credentials and the channel, serializes and checksums the request, and calls LoginApi.login.
 * LoginResultCallback then persists the outcome and forwards it. Early failures reach the callback
 * with a code: -4 for network, 204 for a missing app key, 202 for missing third-party data and 201
 * otherwise.
 */
package com.zeus.core.impl.login;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.impl.internal.login.entity.LoginInfo;
import com.zeus.core.impl.internal.login.entity.LoginRequest;
import com.zeus.core.impl.internal.login.entity.LoginType;
import com.zeus.core.impl.internal.login.entity.ThirdLoginInfo;
import com.zeus.core.impl.internal.config.LoginConfig;
import com.zeus.core.impl.internal.crypto.ChecksumUtils;
import com.zeus.core.impl.internal.api.LoginApi;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.UUIDUtils;
import com.zeus.log.api.LogUtils;

public class LoginService {

    final static String TAG = "LoginService";
    /**
     * Holds the device id loaded from storage, and is overwritten with the server token after each
     * successful login, so getDeviceId returns that token afterwards.
     */
    static String cachedToken;

    /**
     * Returns null when thirdInfo is null or when both its user id and extraInfo are empty;
     * otherwise it returns a THIRD request tagged with the device UUID and an empty remark.
     */
    private static LoginRequest buildThirdLoginInfo(Context context,
                                                    ThirdLoginInfo thirdInfo, String extraInfo) {
        LoginRequest params = null;
        if (thirdInfo != null && (!TextUtils.isEmpty(thirdInfo.getUserId()) ||
                !TextUtils.isEmpty(extraInfo))) {
            params = new LoginRequest(LoginType.THIRD);
            params.setUuid(UUIDUtils.getUUID(context));
            params.setRemark("");
            params.setThirdLoginInfo(thirdInfo);
            params.setExtraInfo(extraInfo);
        }
        return params;
    }

    private static LoginRequest buildAutoLoginInfo(Context context) {
        LoginRequest request = new LoginRequest(LoginType.AUTO);
        request.setUuid(UUIDUtils.getUUID(context));
        request.setRemark("");
        return request;
    }

    public static String getDeviceId(Context context) {
        // Loaded lazily; if storage also yields an empty value, storage is read again on the next
        // call.
        if (TextUtils.isEmpty(cachedToken)) {
            cachedToken = LoginStorage.loadDeviceId(context);
        }
        return cachedToken;
    }

    private static void doLogin(Context context, LoginRequest params,
                                Callback<LoginInfo> callback) {
        params.setSign(AppUtils.getSign(context));
        String token = LoginConfig.getSessionToken();
        boolean valid = LoginConfig.isSessionValid();
        // Exactly two params are appended: the session token and uid when a valid session exists,
        // and the app key and secret otherwise.
        if (!TextUtils.isEmpty(token) && valid) {
            params.addParam(token);
            params.addParam(LoginConfig.getSessionUid());
        } else {
            params.addParam(LoginConfig.getAppKey());
            params.addParam(LoginConfig.getAppSecret());
        }
        String channel = LoginConfig.getChannelName();
        // One channel name is mapped to another before sending, and all others pass through
        // unchanged.
        channel = "huaweihms".equals(channel) ? "huawei" : channel;
        params.setChannel(channel);
        String dataSource = params.buildParams();
        // An empty serialization fails with 201 before any network call.
        if (TextUtils.isEmpty(dataSource)) {
            if (callback != null) {
                callback.onFailed(201, "login data error.");
            }
            return;
        }
        LogUtils.d(TAG, "[login] " + dataSource);
        // Only the checksummed form of the data is passed to LoginApi.login.
        String checksum = ChecksumUtils.checksum(dataSource);
        LogUtils.d(TAG, "[checksum] " + checksum);
        LoginApi.login(checksum, new LoginResultCallback(
                context, params, callback));
    }

    public static void autoLogin(Context context, Callback<LoginInfo> callback) {
        // Availability and connectivity are checked separately so the log says which one failed;
        // both report -4.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            LogUtils.e(TAG, "[auto login failed] network is unavailable.");
            if (callback != null) {
                callback.onFailed(-4, "[auto login failed] network is unavailable.");
            }
            return;
        }
        if (!NetworkUtils.isNetworkConnected(context)) {
            LogUtils.e(TAG, "[auto login failed] network is not connect.");
            if (callback != null) {
                callback.onFailed(-4, "[auto login failed] network is not connect.");
            }
            return;
        }
        String appKey = LoginConfig.getAppKey();
        if (TextUtils.isEmpty(appKey)) {
            LogUtils.e(TAG, "[auto login failed] app key is null.");
            if (callback != null) {
                callback.onFailed(204, "[auto login failed] app key is null.");
            }
            return;
        }
        // When offline login is allowed, a stored request is reused if one loads and a fresh AUTO
        // request is built otherwise; when it is not allowed, the call fails with 201.
        boolean allow = LoginConfig.isOfflineLoginAllowed(context);
        if (allow) {
            LoginRequest params = LoginStorage.loadLoginRequest(context);
            if (params == null) {
                params = buildAutoLoginInfo(context);
            }
            LogUtils.d(TAG, "[login type] " + params.getType());
            doLogin(context, params, callback);
        } else {
            LogUtils.d(TAG, "[auto login failed] online game.");
            if (callback != null) {
                callback.onFailed(201, "[auto login failed] online game.");
            }
        }
    }

    public static void thirdLogin(Context context, String userId, String token,
                                  String extraInfo, Callback<LoginInfo> callback) {
        // Unlike autoLogin, only network availability is checked here, not connectivity.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            LogUtils.e(TAG, "[third login failed] network is unavailable.");
            if (callback != null) {
                callback.onFailed(-4, "[third login failed] network is unavailable.");
            }
            return;
        }
        String appKey = LoginConfig.getAppKey();
        if (TextUtils.isEmpty(appKey)) {
            LogUtils.e(TAG, "[third login failed] app key is null.");
            if (callback != null) {
                callback.onFailed(204, "[third login failed] app key is null.");
            }
            return;
        }
        // At least one of userId or extraInfo must be non-empty, because the token alone is not
        // enough.
        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(extraInfo)) {
            LogUtils.e(TAG, "[third login failed] third info is null.");
            if (callback != null) {
                callback.onFailed(202, "[third login failed] third info is null.");
            }
            return;
        }
        ThirdLoginInfo thirdInfo = new ThirdLoginInfo(userId, token);
        LoginRequest loginRequest = buildThirdLoginInfo(context, thirdInfo, extraInfo);
        if (loginRequest != null) {
            doLogin(context, loginRequest, callback);
        } else {
            LogUtils.e(TAG, "[third login failed] third info is null.");
            if (callback != null) {
                callback.onFailed(202, "[third login failed] third info is null.");
            }
        }
    }
}
