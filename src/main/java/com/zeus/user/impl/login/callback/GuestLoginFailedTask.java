/*
 * Guest-login failure Runnable that logs at error level and forwards the code and message, as
 * received, to the listener of its GuestLoginCallback owner.
 */
package com.zeus.user.impl.login.callback;

import com.zeus.log.api.LogUtils;
import com.zeus.user.api.OnLoginListener;

class GuestLoginFailedTask implements Runnable {

    final GuestLoginCallback owner;
    final int code;
    final String msg;

    GuestLoginFailedTask(GuestLoginCallback owner, int code, String msg) {
        this.owner = owner;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        LogUtils.e(UserLoginManager.TAG, "[return guest login failed] code=" + code + ",msg=" + msg);
        // Read at run time; when it is null, nothing beyond the log happens.
        OnLoginListener listener = owner.listener;
        if (listener != null) {
            listener.onLoginFailed(code, msg);
        }
    }
}
