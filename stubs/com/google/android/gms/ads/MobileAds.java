/*
 * Stand-in for Google Mobile Ads (Admob): the SDK's start-up and app-wide sound setting. Ads load
 * only after initialize.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean initialized = false;
    private static boolean appMuted = false;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }

    static boolean isInitialized() {
        return initialized;
    }

    static boolean isAppMuted() {
        return appMuted;
    }
}
