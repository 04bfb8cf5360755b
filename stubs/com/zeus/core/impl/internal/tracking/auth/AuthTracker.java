/*
 * Stand-in for the Zeus SDK's auth tracking (analytics services): a successful auth resets it,
 * which goes to the log.
 */
package com.zeus.core.impl.internal.tracking.auth;

import com.zeus.log.api.LogUtils;

public class AuthTracker {
    public static void reset() {
        LogUtils.d("ZeusAnalytics", "[auth tracker reset]");
    }
}
