/*
 * Ends a token refresh. The refreshed tokens are stored and put on the last login's info, which
 * becomes the current login as a silent refresh; it is dependable unless the last login was
 * automatic. When the refresh fails, auth goes on as without a stored session: the phone prompt
 * when phone login is on, else the channel login.
 */
package com.zeus.core.impl.login;

import android.content.Context;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.internal.login.entity.LoginInfo;
import com.zeus.core.impl.internal.login.entity.LoginType;
import com.zeus.log.api.LogUtils;

final class RefreshLoginCallback implements Callback<LoginInfo> {

    final LoginInfo lastInfo;
    final boolean phoneLogin;

    RefreshLoginCallback(LoginInfo lastInfo, boolean phoneLogin) {
        this.lastInfo = lastInfo;
        this.phoneLogin = phoneLogin;
    }

    @Override
    public void onSuccess(LoginInfo info) {
        Context context = ZeusSDK.getInstance().getContext();
        LoginStorage.saveToken(context, info.getToken());
        LoginStorage.saveSessionToken(context, info.getSessionToken());
        lastInfo.setToken(info.getToken());
        lastInfo.setSessionToken(info.getSessionToken());
        LoginManager.onLoginSuccess(lastInfo, LoginStorage.getLoginType(context) != LoginType.AUTO, true);
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(LoginManager.TAG, "[refresh login info failed] code=" + code + ",msg=" + msg);
        if (phoneLogin) {
            LoginManager.startLoginOrPrompt();
        } else {
            LoginManager.startChannelLogin();
        }
    }
}
