/*
 * Stand-in for the Zeus SDK's analytics tracker (analytics services): each event goes to the log
 * under the tag ZeusAnalytics.
 */
package com.zeus.analytics.impl.internal;

import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.log.api.LogUtils;

public class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void trackLoginEvent(LoginEvent event) {
        LogUtils.d("ZeusAnalytics", "[login event] " + event);
    }

    public void trackEvent(String event) {
        LogUtils.d("ZeusAnalytics", "[event] " + event);
    }
}
