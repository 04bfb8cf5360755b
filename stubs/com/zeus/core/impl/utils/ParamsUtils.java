/*
 * Stand-in for the Zeus SDK's config reader (sign-in services): the manifest's application
 * meta-data, read afresh on each call.
 */
package com.zeus.core.impl.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zeus.core.impl.ZeusSDK;

public class ParamsUtils {
    public static boolean getBoolean(String key) {
        return metaData().getBoolean(key);
    }

    public static String getString(String key) {
        String value = metaData().getString(key);
        return value == null ? "" : value;
    }

    private static Bundle metaData() {
        Context context = ZeusSDK.getInstance().getContext();
        if (context == null) {
            return new Bundle();
        }
        try {
            Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return data == null ? new Bundle() : data;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }
}
