/*
 * Guest-login success Runnable that logs the result and passes the UserInfo to the listener of its
 * GuestLoginCallback owner.
 */
package com.zeus.user.impl.login.callback;

import com.zeus.log.api.LogUtils;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

class GuestLoginSuccessTask implements Runnable {

    final GuestLoginCallback owner;
    final UserInfo userInfo;

    GuestLoginSuccessTask(GuestLoginCallback owner, UserInfo userInfo) {
        this.owner = owner;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        LogUtils.d(UserLoginManager.TAG, "[return guest login success] " + userInfo);
        // Fetched from the owner at run time; a null listener leaves only the log line.
        OnLoginListener listener = owner.listener;
        if (listener != null) {
            listener.onLoginSuccess(userInfo);
        }
    }
}
