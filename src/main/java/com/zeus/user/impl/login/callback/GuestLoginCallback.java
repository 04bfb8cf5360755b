/*
 * Carries the caller's listener to the result of a guest login: the answer from LoginManager.auth
 * is posted to the main thread as a GuestLoginSuccessTask or GuestLoginFailedTask, which reads the
 * listener.
 */
package com.zeus.user.impl.login.callback;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

final class GuestLoginCallback implements Callback<UserInfo> {

    OnLoginListener listener;

    GuestLoginCallback(OnLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        ZeusSDK.getInstance().runOnMainThread(new GuestLoginSuccessTask(this, userInfo));
    }

    @Override
    public void onFailed(int code, String msg) {
        ZeusSDK.getInstance().runOnMainThread(new GuestLoginFailedTask(this, code, msg));
    }
}
