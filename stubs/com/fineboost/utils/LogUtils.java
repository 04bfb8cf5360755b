/*
 * Stand-in for the fineboost SDK's logger: android.util.Log under one tag, debug lines only when
 * debugging is on.
 */
package com.fineboost.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "fineboost";
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
