/*
 * Implements ISDKPlatform on top of the Zeus platform libraries. GameSdk creates it reflectively
 * with a Context and forwards exit, channel, policy and lifecycle calls to it. Nearly every call
 * passes straight to ZeusPlatform or its Lifecycle helper. onCreate applies real-name, indulgence
 * and privacy-policy settings and then initialises ZeusPlatform with the stored Activity.
 */
package com.pridelor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.pridelor.base.IExitGameListener;
import com.pridelor.base.ISDKPlatform;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.OnGameExitListener;
import com.zeus.indulgence.api.ZeusIndulgence;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.realname.api.ZeusRealNameCertification;

public class SDKPlatformImpl implements ISDKPlatform {
    private Activity mainActivity;
    private Context mainContext;

    public  SDKPlatformImpl( Context context){
        // Both fields are set only for an Activity; any other Context leaves both null.
        if ( context instanceof  Activity ) {
            mainContext = context;
            mainActivity = (Activity)context;
        }
    }

    /**
     * 退出游戏
     */
    @Override
    public void ExitGame(final IExitGameListener listener){
        ZeusPlatform.getInstance().exitGame(
                new OnGameExitListener(){
                    @Override
                    public void onGameExit() {
                        // The listener runs only when the platform calls onGameExit, and a null
                        // listener is tolerated.
                        if ( listener != null )
                            listener.OnConfirmExitGame();
                    }
                }
        );
    }

    @Override
    public String GetChannelName(){
        return ZeusPlatform.getInstance().getChannelName();
    }

    @Override
    public boolean IsAgreePolicy() {
        // 需要打包的模式下直接返回true
        if (ZeusPlatform.getInstance().isNeedPackage()){
            return true;
        } else {
            return ZeusPlatform.getInstance().isAgreePolicy();
        }
    }

    /*
     * 设置是否同意政策
     */
    @Override
    public void SetAgreePolicy(boolean isAgree) {
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(isAgree);
    }

    /* 生命周期管理 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZeusPlatform.Lifecycle.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ZeusPlatform.Lifecycle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The error is only logged; the settings and init below still run, passing a null activity
        // to init.
        if ( mainActivity == null) {
            Log.e("GameSdk", "YunbuPiSDk init fail. activity is null");
        }
        // Applied before init: automatic real-name prompting is closed, the indulgence limit is
        // turned off, and a custom privacy policy is selected, whose acceptance SetAgreePolicy
        // records.
        ZeusRealNameCertification.getInstance().closeAutoShowRealNameCertification(true);
        ZeusIndulgence.getInstance().openIndulgenceLimit(false);
        ZeusPrivacyPolicy.getInstance().setIsCustomPolicy(true);
        ZeusPlatform.getInstance().init(mainActivity);
    }

    @Override
    public void onDestroy() {
        ZeusPlatform.Lifecycle.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        ZeusPlatform.Lifecycle.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        ZeusPlatform.Lifecycle.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ZeusPlatform.Lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        ZeusPlatform.Lifecycle.onRestart();
    }

    @Override
    public void onResume() {
        ZeusPlatform.Lifecycle.onResume();
    }

    @Override
    public void onStart() {
        ZeusPlatform.Lifecycle.onStart();
    }

    @Override
    public void onStop() {
        ZeusPlatform.Lifecycle.onStop();
    }
}
