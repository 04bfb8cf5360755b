/*
 * Stand-in for the Zeus SDK's stats reporter (analytics services): logs each login it reports.
 */
package com.zeus.core.impl.internal.stats;

import com.zeus.log.api.LogUtils;

public class StatsReporter {
    public static void reportLogin() {
        LogUtils.d("ZeusAnalytics", "[stats] login");
    }
}
