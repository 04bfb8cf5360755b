/*
 * Runnable for a failed account bind that logs the raw code and message, then reports them to the
 * BindAccountCallback owner's listener.
 */
package com.zeus.user.impl.login.callback;

import com.zeus.log.api.LogUtils;
import com.zeus.user.api.OnLoginListener;

class BindAccountFailedTask implements Runnable {

    final BindAccountCallback owner;
    final int code;
    final String msg;

    BindAccountFailedTask(BindAccountCallback owner, int code, String msg) {
        this.owner = owner;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        LogUtils.e(UserLoginManager.TAG, "[return bindAccount failed] code=" + code + ",msg=" + msg);
        OnLoginListener listener = owner.listener;
        if (listener != null) {
            // The listener always sees code 303, the same code used when binding is unsupported,
            // and the original values move into the message: code 5 and msg "x" become "code=5
            // ,msg=x".
            listener.onLoginFailed(303, "code=" + code + " ,msg=" + msg);
        }
    }
}
