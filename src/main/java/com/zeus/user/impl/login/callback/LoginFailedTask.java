/*
 * Runnable that logs a login failure at error level and forwards the code and message unchanged to
 * the listener of its LoginCallback owner.
 */
package com.zeus.user.impl.login.callback;

import com.zeus.log.api.LogUtils;
import com.zeus.user.api.OnLoginListener;

class LoginFailedTask implements Runnable {

    final LoginCallback owner;
    final int code;
    final String msg;

    LoginFailedTask(LoginCallback owner, int code, String msg) {
        this.owner = owner;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        LogUtils.e(UserLoginManager.TAG, "[return login failed] code=" + code + ",msg=" + msg);
        // Looked up when the task runs; with no listener the failure is only logged.
        OnLoginListener listener = owner.listener;
        if (listener != null) {
            listener.onLoginFailed(code, msg);
        }
    }
}
