/*
 * Stand-in for the Zeus SDK's core (sign-in and analytics services). ZeusPlatform.init starts it
 * with the game's activity: it keeps the application context and follows which activity is in
 * front. Its config comes from the manifest's application meta-data, read afresh on each call.
 * runOnMainThread posts to the main Looper; requestPermission asks Android for the manifest's
 * runtime permissions that are not granted yet.
 */
package com.zeus.core.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Handler;
import android.os.Looper;

import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.core.impl.utils.ParamsUtils;

import java.util.ArrayList;
import java.util.List;

public class ZeusSDK {
    private static final ZeusSDK INSTANCE = new ZeusSDK();
    private static final int PERMISSION_REQUEST = 0x2e05;
    private Context context;

    public static ZeusSDK getInstance() {
        return INSTANCE;
    }

    /** Returns true on the first start in this process. */
    public boolean init(Activity activity) {
        if (activity == null) {
            return false;
        }
        boolean first = context == null;
        context = activity.getApplicationContext();
        activity.getApplication().unregisterActivityLifecycleCallbacks(AppUtils.TRACKER);
        activity.getApplication().registerActivityLifecycleCallbacks(AppUtils.TRACKER);
        return first;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return ParamsUtils.getString("ZEUS_APP_KEY");
    }

    public String getChannelName() {
        return ParamsUtils.getString("ZEUS_CHANNEL");
    }

    /** Whether players must sign in with an account: the phone dialog opens at once, without a close button. */
    public boolean accountLogin() {
        return ParamsUtils.getBoolean("ZEUS_ACCOUNT_LOGIN");
    }

    public boolean isOfflineGame() {
        return ParamsUtils.getBoolean("ZEUS_OFFLINE_GAME");
    }

    public void runOnMainThread(Runnable task) {
        runOnMainThread(task, 0);
    }

    public void runOnMainThread(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    /** The callback hears at once when nothing is missing, else when Android answers the request. */
    public void requestPermission(Activity activity, final PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : requestedPermissions()) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && isDangerous(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || activity == null) {
            callback.onResult(missing.isEmpty());
            return;
        }
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ActivityLifecycleAdapter() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                if (requestCode == PERMISSION_REQUEST) {
                    ActivityLifecycleManager.getInstance().getListeners().remove(this);
                    boolean granted = true;
                    for (int result : grantResults) {
                        granted &= result == PackageManager.PERMISSION_GRANTED;
                    }
                    callback.onResult(granted);
                }
            }
        });
        activity.requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST);
    }

    private String[] requestedPermissions() {
        try {
            String[] wanted = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            return wanted == null ? new String[0] : wanted;
        } catch (PackageManager.NameNotFoundException e) {
            return new String[0];
        }
    }

    private boolean isDangerous(String permission) {
        try {
            return context.getPackageManager().getPermissionInfo(permission, 0).getProtection()
                    == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public interface PermissionCallback {
        void onResult(boolean granted);
    }
}
