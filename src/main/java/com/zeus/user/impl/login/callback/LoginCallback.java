/*
 * Carries the caller's listener to the result of a normal login: the answer from LoginManager.auth
 * is posted to the main thread as a LoginSuccessTask or LoginFailedTask, which reads the listener.
 */
package com.zeus.user.impl.login.callback;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

final class LoginCallback implements Callback<UserInfo> {

    OnLoginListener listener;

    LoginCallback(OnLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        ZeusSDK.getInstance().runOnMainThread(new LoginSuccessTask(this, userInfo));
    }

    @Override
    public void onFailed(int code, String msg) {
        ZeusSDK.getInstance().runOnMainThread(new LoginFailedTask(this, code, msg));
    }
}
