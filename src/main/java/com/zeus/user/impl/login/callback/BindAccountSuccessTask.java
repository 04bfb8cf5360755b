/*
 * Runnable for a successful account bind that reports the bound UserInfo through the ordinary
 * onLoginSuccess method of the BindAccountCallback owner's listener.
 */
package com.zeus.user.impl.login.callback;

import com.zeus.log.api.LogUtils;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

class BindAccountSuccessTask implements Runnable {

    final BindAccountCallback owner;
    final UserInfo userInfo;

    BindAccountSuccessTask(BindAccountCallback owner, UserInfo userInfo) {
        this.owner = owner;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        LogUtils.d(UserLoginManager.TAG, "[return bindAccount success] " + userInfo);
        // Read from the owner when the task runs; null means log only.
        OnLoginListener listener = owner.listener;
        if (listener != null) {
            listener.onLoginSuccess(userInfo);
        }
    }
}
