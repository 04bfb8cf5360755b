/*
 * Caches one manifest meta-data Bundle in a static field and answers typed lookups from it. The
 * first init call that succeeds decides the source, either the meta-data of one activity or that
 * of the whole application. Until a Bundle is loaded, the getters return 0, the empty string, 0 or
 * false.
 */
package com.pridelor.utils;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaData {
    private static Bundle metaData = null;

    private static Activity activity = null;
    private static Application app = null;

    public static void initWithActivity(Activity act) {
        activity = act;
        // Loaded only once. A thrown lookup, or a manifest entry with no meta-data, leaves this
        // null, so a later init call tries again.
        if(metaData == null) {
            try {
                ActivityInfo appInfo = activity.getPackageManager()
                        .getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
                metaData = appInfo.metaData;
            } catch (Exception e) {
            }
        }
    }

    public static void initWithApp(Application application) {
        app = application;
        if(metaData == null) {
            try {
                ApplicationInfo appInfo = application.getPackageManager()
                        .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                metaData = appInfo.metaData;
            } catch (Exception e) {
            }
        }
    }

    public static int getIntValueFromMetaData(String key) {
        // Bundle returns 0 both for a missing key and for a value stored with another type.
        return metaData != null ? metaData.getInt(key) : 0;
    }

    public static String getStringValueFromMetaData(String key) {
        // Once a Bundle is loaded, a missing key returns null rather than the empty string.
        return metaData != null ? metaData.getString(key) : "";
    }

    public static Float getFloatValueFromMetaData(String key) {
        return metaData != null ? metaData.getFloat(key) : 0;
    }

    public static Boolean getBooleanValueFromMetaData(String key) {
        return metaData != null ? metaData.getBoolean(key) : false;
    }
}
