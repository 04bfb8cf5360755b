/*
 * Stand-in for the Zeus SDK's user module (sign-in services). It is enabled when the manifest names
 * a login plugin (ZEUS_LOGIN_PLUGIN) and supports offline games when ZEUS_LOGIN_OFFLINE_SUPPORTED
 * is set. Its channel login signs this device in with the channel (ZEUS_CHANNEL) and answers on
 * the main thread; without a connection it fails with -4.
 */
package com.zeus.user.impl.login;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.internal.config.AppConfig;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.ParamsUtils;
import com.zeus.core.impl.utils.UUIDUtils;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return !TextUtils.isEmpty(AppConfig.getLoginPlugin());
    }

    public boolean isOfflineSupported() {
        return ParamsUtils.getBoolean("ZEUS_LOGIN_OFFLINE_SUPPORTED");
    }

    public void requestLogin(final Callback<ChannelUserInfo> callback) {
        Context context = ZeusSDK.getInstance().getContext();
        if (!NetworkUtils.isNetworkConnected(context)) {
            ZeusSDK.getInstance().runOnMainThread(() -> callback.onFailed(-4, "channel login: network is not connected"));
            return;
        }
        String channel = ZeusSDK.getInstance().getChannelName();
        ChannelUserInfo user = new ChannelUserInfo(channel + "_" + UUIDUtils.getUUID(context), channel + " player", "");
        ZeusSDK.getInstance().runOnMainThread(() -> callback.onSuccess(user));
    }
}
