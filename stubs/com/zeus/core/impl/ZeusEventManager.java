/*
 * Stand-in for the Zeus SDK's event hub (sign-in and analytics services): SDK events go to the log.
 */
package com.zeus.core.impl;

import com.zeus.log.api.LogUtils;

public class ZeusEventManager {
    private static final ZeusEventManager INSTANCE = new ZeusEventManager();

    public static ZeusEventManager getInstance() {
        return INSTANCE;
    }

    public void onEvent(int type, String msg) {
        LogUtils.d("ZeusEvent", "[event] type=" + type + ",msg=" + msg);
    }
}
