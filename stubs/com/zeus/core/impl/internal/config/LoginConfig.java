/*
 * Stand-in for the Zeus SDK's login config (sign-in services): app key, secret (ZEUS_APP_SECRET)
 * and channel from the manifest's meta-data; offline login for an offline game; and the session
 * of the last login answer, which the next request may present for an hour instead of the key.
 */
package com.zeus.core.impl.internal.config;

import android.content.Context;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.utils.ParamsUtils;

public class LoginConfig {
    private static final long SESSION_MILLIS = 60 * 60 * 1000;
    private static String sessionToken;
    private static String sessionUid;
    private static long sessionEnd;

    public static String getAppKey() {
        return ZeusSDK.getInstance().getAppKey();
    }

    public static String getAppSecret() {
        return ParamsUtils.getString("ZEUS_APP_SECRET");
    }

    public static String getChannelName() {
        return ZeusSDK.getInstance().getChannelName();
    }

    public static boolean isOfflineLoginAllowed(Context context) {
        return ZeusSDK.getInstance().isOfflineGame();
    }

    public static String getSessionToken() {
        return sessionToken;
    }

    public static String getSessionUid() {
        return sessionUid;
    }

    public static boolean isSessionValid() {
        return System.currentTimeMillis() < sessionEnd;
    }

    public static void setSession(String token, String uid) {
        sessionToken = token;
        sessionUid = uid;
        sessionEnd = System.currentTimeMillis() + SESSION_MILLIS;
    }
}
