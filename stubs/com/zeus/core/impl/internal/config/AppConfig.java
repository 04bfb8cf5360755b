/*
 * Stand-in for the Zeus SDK's app config (sign-in services), from the manifest's meta-data:
 * ZEUS_LOGIN_PLUGIN, and the platform app key (ZEUS_PLATFORM_APP_KEY) used when
 * ZEUS_PLATFORM_APP_KEY_ENABLED is set.
 */
package com.zeus.core.impl.internal.config;

import com.zeus.core.impl.utils.ParamsUtils;

public class AppConfig {
    public static String getLoginPlugin() {
        return ParamsUtils.getString("ZEUS_LOGIN_PLUGIN");
    }

    public static String getPlatformAppKey() {
        return ParamsUtils.getString("ZEUS_PLATFORM_APP_KEY");
    }

    public static boolean isPlatformAppKeyEnabled() {
        return ParamsUtils.getBoolean("ZEUS_PLATFORM_APP_KEY_ENABLED");
    }
}
