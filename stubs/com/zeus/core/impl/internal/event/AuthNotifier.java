/*
 * Stand-in for the Zeus SDK's auth notifier (sign-in services): tells the log that auth succeeded.
 */
package com.zeus.core.impl.internal.event;

import com.zeus.log.api.LogUtils;

public class AuthNotifier {
    private static final AuthNotifier INSTANCE = new AuthNotifier();

    public static AuthNotifier getInstance() {
        return INSTANCE;
    }

    public void onAuthSuccess() {
        LogUtils.d("ZeusEvent", "[auth success]");
    }
}
