/*
 * Stand-in for the Zeus SDK's platform front (sign-in, billing and analytics services). init
 * keeps the game's activity; the channel comes from the manifest's ZEUS_CHANNEL meta-data and the
 * consent from PolicyManager; Lifecycle hands each callback to ActivityLifecycleManager's
 * listeners.
 */
package com.zeus.core.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.api.base.OnGameExitListener;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.core.impl.utils.ParamsUtils;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.PayService;
import com.zeus.policy.impl.internal.PolicyManager;

public class ZeusPlatform {
    private static final ZeusPlatform INSTANCE = new ZeusPlatform();
    private Activity activity;

    public static ZeusPlatform getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        this.activity = activity;
        // The SDK starts with the game: the login module hears the lifecycle from the first start
        // on, and an offline game signs in.
        if (ZeusSDK.getInstance().init(activity)) {
            LoginManager.registerLifecycle();
        }
        LoginManager.defaultAuth();
    }

    public Activity getActivity() {
        return activity;
    }

    public void exitGame(OnGameExitListener listener) {
        listener.onGameExit();
    }

    public String getChannelName() {
        return ZeusSDK.getInstance().getChannelName();
    }

    public boolean isNeedPackage() {
        return ParamsUtils.getBoolean("ZEUS_NEED_PACKAGE");
    }

    public boolean isAgreePolicy() {
        return PolicyManager.isPrivacyAgreed();
    }


    public void pay(Activity activity, PayParams params, OnPayListener listener) {
        PayService.getInstance().pay(activity, params, listener);
    }

    public void gameReceivePaySuccess(PayOrderInfo info) {
        PayService.getInstance().receive(info);
    }

    public void reportOrderComplete(PayOrderInfo info, boolean reorder) {
        PayService.getInstance().complete(info, reorder);
    }

    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        PayService.getInstance().query(listener);
    }

    public static class Lifecycle {
        public static void onActivityResult(int requestCode, int resultCode, Intent data) {
            for (ActivityLifecycleAdapter l : ActivityLifecycleManager.getInstance().getListeners()) {
                l.onActivityResult(requestCode, resultCode, data);
            }
        }

        public static void onConfigurationChanged(Configuration newConfig) {
            for (ActivityLifecycleAdapter l : ActivityLifecycleManager.getInstance().getListeners()) {
                l.onConfigurationChanged(newConfig);
            }
        }

        public static void onDestroy() {
            for (ActivityLifecycleAdapter l : ActivityLifecycleManager.getInstance().getListeners()) {
                l.onDestroy();
            }
        }

        public static void onNewIntent(Intent intent) {
            for (ActivityLifecycleAdapter l : ActivityLifecycleManager.getInstance().getListeners()) {
                l.onNewIntent(intent);
            }
        }

        public static void onPause() {
            for (ActivityLifecycleAdapter l : ActivityLifecycleManager.getInstance().getListeners()) {
                l.onPause();
            }
        }

        public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (ActivityLifecycleAdapter l : ActivityLifecycleManager.getInstance().getListeners()) {
                l.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        public static void onRestart() {
            for (ActivityLifecycleAdapter l : ActivityLifecycleManager.getInstance().getListeners()) {
                l.onRestart();
            }
        }

        public static void onResume() {
            for (ActivityLifecycleAdapter l : ActivityLifecycleManager.getInstance().getListeners()) {
                l.onResume();
            }
        }

        public static void onStart() {
            for (ActivityLifecycleAdapter l : ActivityLifecycleManager.getInstance().getListeners()) {
                l.onStart();
            }
        }

        public static void onStop() {
            for (ActivityLifecycleAdapter l : ActivityLifecycleManager.getInstance().getListeners()) {
                l.onStop();
            }
        }
    }
}
