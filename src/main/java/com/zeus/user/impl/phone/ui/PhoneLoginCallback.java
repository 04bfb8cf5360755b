/*
 * Passes the server's answer to a phone login on to the caller's callback, if there is one. As
 * after any server login, a success first stores the answer's token and session token.
 */
package com.zeus.user.impl.phone.ui;

import android.content.Context;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.internal.login.entity.LoginInfo;
import com.zeus.core.impl.login.LoginStorage;
import com.zeus.log.api.LogUtils;

final class PhoneLoginCallback implements Callback<LoginInfo> {

    final Callback<LoginInfo> callback;

    PhoneLoginCallback(Callback<LoginInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(LoginInfo info) {
        Context context = ZeusSDK.getInstance().getContext();
        LoginStorage.saveToken(context, info.getToken());
        LoginStorage.saveSessionToken(context, info.getSessionToken());
        LogUtils.d(PhoneLoginApi.TAG, "[phone login success] " + info.getUserId());
        if (callback != null) {
            callback.onSuccess(info);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.e(PhoneLoginApi.TAG, "[phone login failed] code=" + code + ",msg=" + msg);
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
