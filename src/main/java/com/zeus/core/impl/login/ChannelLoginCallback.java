/*
 * Receives the channel's sign-in: the channel user goes on to the server as a third-party login,
 * and a failure is reported as the channel's.
 */
package com.zeus.core.impl.login;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

final class ChannelLoginCallback implements Callback<ChannelUserInfo> {

    @Override
    public void onSuccess(ChannelUserInfo info) {
        LoginManager.startThirdLogin(info.getChannelUserId(), info.getChannelUserName(), info.getChannelExtraInfo());
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.e(LoginManager.TAG, "[channel login failed] code=" + code + ",msg=" + msg);
        LoginManager.onLoginFailed(code, msg, false, true);
    }
}
