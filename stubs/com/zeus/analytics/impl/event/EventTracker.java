/*
 * Stand-in for the Zeus SDK's event tracker (analytics services): each event goes to the log
 * under the tag ZeusAnalytics.
 */
package com.zeus.analytics.impl.event;

import com.zeus.log.api.LogUtils;

public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void onEvent(String event) {
        LogUtils.d("ZeusAnalytics", "[event] " + event);
    }
}
