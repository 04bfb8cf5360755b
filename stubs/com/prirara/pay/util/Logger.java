/*
 * Stand-in for the QR pay SDK's logger: android.util.Log at debug level.
 */
package com.prirara.pay.util;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
