/*
 * Stand-in for the Zeus SDK's app helpers (sign-in services): the app's signing certificate as an
 * MD5 hex (empty when unsigned), and whether the game's activity (ZeusPlatform's) is the one in
 * front, followed through TRACKER, which ZeusSDK registers on the application.
 */
package com.zeus.core.impl.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import com.zeus.core.api.ZeusPlatform;

import java.math.BigInteger;
import java.security.MessageDigest;

public class AppUtils {
    private static Activity front;

    public static final Application.ActivityLifecycleCallbacks TRACKER = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityResumed(Activity activity) { front = activity; }

        @Override public void onActivityPaused(Activity activity) {
            if (front == activity) {
                front = null;
            }
        }

        @Override public void onActivityCreated(Activity activity, Bundle state) { }

        @Override public void onActivityStarted(Activity activity) { }

        @Override public void onActivityStopped(Activity activity) { }

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }

        @Override public void onActivityDestroyed(Activity activity) { }
    };

    public static boolean isGameActivity() {
        return front != null && front == ZeusPlatform.getInstance().getActivity();
    }

    public static String getSign(Context context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }
}
