/*
 * Runnable that logs a login success and passes its captured UserInfo to the listener of its
 * LoginCallback owner.
 */
package com.zeus.user.impl.login.callback;

import com.zeus.log.api.LogUtils;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

class LoginSuccessTask implements Runnable {

    final LoginCallback owner;
    final UserInfo userInfo;

    LoginSuccessTask(LoginCallback owner, UserInfo userInfo) {
        this.owner = owner;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        LogUtils.d(UserLoginManager.TAG, "[return login success] " + userInfo);
        // Read from the owner when the task runs, so a null listener means the result is only
        // logged.
        OnLoginListener listener = owner.listener;
        if (listener != null) {
            listener.onLoginSuccess(userInfo);
        }
    }
}
