/*
 * Singleton that the game's activity feeds with setup and lifecycle events. Init sets up MMKV
 * storage and ad mediation, then loads a platform implementation and the anti-addiction module by
 * reflection. Start, stop, pause, resume and destroy go to AdsMediation, then to the platform
 * object, then to registered listeners; other events reach only the platform object. Platform
 * calls are null-checked, so without SDKPlatformImpl the defaults hold: an empty channel name,
 * policy agreed, and no exit handling. Init must precede onCreate, because onCreate only reaches a
 * platform object that Init created.
 */
package com.pridelor.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;
import com.pridelor.base.IExitGameListener;
import com.pridelor.base.ILifecycleCallbacks;
import com.pridelor.base.ISDKPlatform;
import com.pridelor.sdk.ads.JMediationType;
import com.pridelor.utils.MetaData;
import com.pridelor.utils.UnityMessage;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashSet;

public class GameSdk {
    /**
     * These classes are loaded by name, so if one is absent the lookup fails, the error is logged,
     * and that feature is skipped.
     */
    private final String ISDKPlatformImplClassName = "com.pridelor.sdk.SDKPlatformImpl";
    private final String AntiAddictionClassName = "com.pridelor.sdk.AntiAddiction";
    private final String AmazonBillingClassName = "com.pridelor.iap.amazon.AmazonBillingHandler";

    private static final Object LOCK = new Object();
    private Context mContext;
    private Activity mActivity;
    private static GameSdk sInstance;
    private ISDKPlatform mSdkPlatform = null;
    /**
     * Listeners called on start, stop, pause, resume and destroy. The HashSet gives no fixed call
     * order and uses each object's equals to reject duplicates.
     */
    private HashSet<ILifecycleCallbacks> lifecycleCallbacksHashSet;

    private GameSdk(){
        lifecycleCallbacksHashSet = new HashSet<>();
    }

    public void AddLifecycleListener(ILifecycleCallbacks lifecycleCallbacks){
        if (!lifecycleCallbacksHashSet.contains(lifecycleCallbacks)){
            lifecycleCallbacksHashSet.add(lifecycleCallbacks);
        }
    }


    public void ExitGame(final IExitGameListener listener){
        // Without a platform object the call does nothing, and the listener is never invoked.
        if (mSdkPlatform!= null)
            mSdkPlatform.ExitGame(listener);
    }

    public String GetChannelName(){
        String vChannelName="";
        if(mSdkPlatform!=null){
            vChannelName = mSdkPlatform.GetChannelName();
        }
        return vChannelName;
    }

    private void TryInitSDKPlatform(){
        try {
            // Requires a public constructor taking a Context. A missing class, a missing
            // constructor or a thrown error is only logged and leaves mSdkPlatform null.
            Class sdkPlatformClass = Class.forName(ISDKPlatformImplClassName);
            if (sdkPlatformClass != null) {
                Constructor<?> constructor = sdkPlatformClass.getConstructor(Context.class);
                mSdkPlatform = (ISDKPlatform) constructor.newInstance(mContext);
            }
        } catch (Exception e){
            Log.d("GameSdk", "Sdk platform class problem:" + e.toString());
        }
    }

    /**
     * Calls the static GetInstance() and then onCreate(Activity) by reflection. If GetInstance
     * returns null nothing starts, and mActivity is still null if Init received a non-Activity
     * context.
     */
    private void TryInitAmazonBillingOnCreate(){
        try {
            Class amazonBillingClass = Class.forName(AmazonBillingClassName);
            if (amazonBillingClass != null) {
                Method method_GetInstance = amazonBillingClass.getMethod("GetInstance");
                Object target = method_GetInstance.invoke(null);
                if (target != null) {
                    Method method_OnCreate = amazonBillingClass.getMethod("onCreate", Activity.class);
                    method_OnCreate.invoke(target, mActivity);
                }
            }
        } catch (Exception e){
            Log.e("GameSdk", "Sdk try init amazon billing problem:" + e.toString());
        }
    }

    /**
     * AntiAddiction used reflected modules
     */
    private void TryInitAntiAddiction(){
        // Uses the same reflective pattern, getInstance() then Init(Context), which is how
        // AntiAddiction registers its lifecycle listener. Failures are only logged.
        try {
            Class antiAddictionClass = Class.forName(AntiAddictionClassName);
            if (antiAddictionClass != null) {
                Method method_GetInstance = antiAddictionClass.getMethod("getInstance");
                Object target = method_GetInstance.invoke(null);
                if (target != null) {
                    Method method_Init = antiAddictionClass.getMethod("Init", Context.class);
                    method_Init.invoke(target, mContext);
                }
            }
        } catch (Exception e){
            Log.d("GameSdk", "Sdk try init AntiAddiction problem:" + e.toString());
        }
    }

    /* thread-safe implement */
    public static GameSdk getInstance(){
        if ( sInstance == null) {
            synchronized (LOCK) {
                if ( sInstance == null) {
                    sInstance = new GameSdk();
                }
            }
        }
        return sInstance;
    }

    /**
     *
     * @param context  上下文
     */
    public void Init(Context context){
        // mActivity stays null unless the context is an Activity. In that case AdsMediation
        // receives null and ShareMsg reports a cancel.
        mContext = context;
        if ( context instanceof Activity) {
            mActivity = (Activity) context;
        }
        // init the kv(mmkv) for Storage
        String rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        // Below API 23 (M), MMKV loads its native library through ReLinker via a custom LibLoader;
        // newer versions use MMKV's default loading. Both store files in an mmkv folder under the
        // app's files directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MMKV.initialize(rootDir, new MMKV.LibLoader() {
                @Override
                public void loadLibrary(String libName) {
                    ReLinker.loadLibrary(context, libName);
                }
            });
        } else {
            MMKV.initialize(rootDir);
        }

        // AdsMediation reads its unit ids from the meta-data when it is first touched.
        MetaData.initWithApp((Application) context.getApplicationContext());

        // 使用聚合的广告（mediation），用ironSource做配置
        AdsMediation.initMediation(JMediationType.IronSource, mActivity);

        // mSdkPlatform must be set here before the activity forwards onCreate, or the platform
        // never initialises.
        TryInitSDKPlatform();
        TryInitAntiAddiction();
    }

    /**
     * @return true, default agree policy; false, did not agree
     */
    public boolean IsAgreePolicy(){
        // Defaults to true when no platform object exists, so builds without a platform treat the
        // policy as accepted.
        boolean isAgreed = true;
        if( mSdkPlatform != null){
            isAgreed = mSdkPlatform.IsAgreePolicy();
        }
        return isAgreed;
    }

    /*
     * 设置是否同意政策
     */
    public void SetAgreePolicy(boolean isAgree) {
        if (mSdkPlatform != null) {
            mSdkPlatform.SetAgreePolicy(isAgree);
        }
    }


    public void ShareMsg(String activityTitle,
                         String msgTitle,
                         String msgText,
                         String imgPath) {
        // With no Activity, no chooser can be started, so Unity is told the share was cancelled.
        if (mActivity == null) {
            UnityMessage.SendToUnity("UICamera", "OnNativeShareCancel", "");
            return;
        }
        Log.d("GameSdk", "shareMsg");
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
        shareIntent.putExtra(Intent.EXTRA_TEXT, msgText);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(Intent.createChooser(shareIntent, activityTitle));
        // Success is reported as soon as the chooser is launched, not after the user picks a
        // target or finishes sharing.
        UnityMessage.SendToUnity("UICamera", "OnNativeShareSuccess", "");
    }

    /* 管理本应用的生命周期 */

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result, configuration, new-intent, permission and restart events go only to the platform
        // object, not to AdsMediation or the registered listeners.
        if( mSdkPlatform != null){
            mSdkPlatform.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if( mSdkPlatform != null){
            mSdkPlatform.onConfigurationChanged(newConfig);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if( mSdkPlatform != null){
            mSdkPlatform.onCreate(savedInstanceState);
        }

        // Amazon billing starts here rather than in Init, and only when the metadata selects it.
        // It uses the mActivity that Init stored.
        if ( CustomBillingMode.IsAmazonBillingMode()){
            TryInitAmazonBillingOnCreate();
        }
    }

    public void onDestroy() {
        // AdsMediation is notified first, then the platform, then the listeners; start, stop,
        // pause and resume keep the same order.
        AdsMediation.onDestroy();
        if( mSdkPlatform != null){
            mSdkPlatform.onDestroy();
        }

        for ( ILifecycleCallbacks callback: lifecycleCallbacksHashSet){
            callback.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if( mSdkPlatform != null){
            mSdkPlatform.onNewIntent(intent);
        }
    }

    public void onPause() {
        AdsMediation.onPause();
        if( mSdkPlatform != null){
            mSdkPlatform.onPause();
        }

        for ( ILifecycleCallbacks callback: lifecycleCallbacksHashSet){
            // This is how AntiAddiction's Lifecycle reaches YFAntiaddiction.onPause; onResume
            // below follows the same path.
            callback.onPause();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if( mSdkPlatform != null){
            mSdkPlatform.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onRestart() {
        if( mSdkPlatform != null){
            mSdkPlatform.onRestart();
        }
    }

    public void onResume() {
        AdsMediation.onResume();
        if( mSdkPlatform != null){
            mSdkPlatform.onResume();
        }

        for ( ILifecycleCallbacks callback: lifecycleCallbacksHashSet){
            callback.onResume();
        }
    }

    public void onStart() {
        AdsMediation.onStart();
        if( mSdkPlatform != null){
            mSdkPlatform.onStart();
        }

        for ( ILifecycleCallbacks callback: lifecycleCallbacksHashSet){
            callback.onStart();
        }
    }

    public void onStop() {
        AdsMediation.onStop();
        if( mSdkPlatform != null){
            mSdkPlatform.onStop();
        }

        for ( ILifecycleCallbacks callback: lifecycleCallbacksHashSet){
            callback.onStop();
        }
    }

} // end class
