/*
 * Bridges a Unity game to the YFAntiaddiction library. Most public methods forward straight to
 * static YFAntiaddiction calls. Init registers a Listener whose callbacks update the cached
 * enabled, login and status fields and answer Unity through SendMessageToUnity. Login and Register
 * store a Unity callback id before starting a request, and the next loginSuccess or loginError
 * sends one JSON reply per stored id. Init must run first, since it also hooks a Lifecycle object
 * into GameSdk so that pause and resume reach the library.
 */
package com.pridelor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.fineboost.antiaddiction.Listener;
import com.fineboost.antiaddiction.YFAntiaddiction;
import com.fineboost.utils.LogUtils;
import com.pridelor.base.ILifecycleCallbacks;
import com.pridelor.utils.UnityMessage;

import org.json.JSONObject;

public class AntiAddiction {
    /**
     * Target object and method name passed to UnityMessage.SendToUnity for every result this class
     * reports.
     */
    private final String AA_OBJECT_NAME = "AntiAddiction";
    private final String AA_RESULT_METHOD_NAME = "OnAntiAddictionResult";
    private final String YF_BIZID = "YF_BIZ_ID_PLACEHOLDER";

    // thread safe singleton implement
    private static AntiAddiction sInstance;
    private static final Object LOCK = new Object();

    /**
     * Cached state written only from the Listener in Init: isEnabled by checkSuccess, isLoginIn by
     * login success, error and logout, and userStatus by loginStatus. The getters below return
     * these caches without asking the library.
     */
    private boolean isEnabled = false;
    private boolean isLoginIn = false;
    private int userStatus = 0;

    /**
     * Pending Unity request ids, where -1 means nothing is pending. Each id is answered at most
     * once, by the next loginSuccess or loginError, and is then cleared. A second Login before the
     * answer overwrites the first id, so only the newer request gets a reply.
     */
    private int curLoginRequestId = -1;     // record the last login request id from unity
    private int curRegisterRequestId = -1;  // record the last  register request id from unity

    /**
     * Never reassigned in this class, so force-quit messages from the exit callback carry callback
     * id -1.
     */
    private static int ForceQuitCallbackId = -1; // force quit game callback id

    public static AntiAddiction  getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AntiAddiction();
                }
            }
        }
        return sInstance;
    }

    /*send message to unity with result(boolean) and message(String) */
    private void SendMessageToUnity( int callbackId, boolean result, int code, String message){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("callbackId", callbackId);
            jsonObject.put("result", result);
            jsonObject.put("msg", message);
            jsonObject.put("code", code);
            UnityMessage.SendToUnity( AA_OBJECT_NAME, AA_RESULT_METHOD_NAME, jsonObject.toString());
        } catch ( Exception e){
            LogUtils.e("Send result to Unity error:" + e.toString());
        }
    }

    /**
     * 检测是否可以支付
     * @param amount 支付金额， 单位分
     * @return
     */
    public boolean CanPay(int amount){
        // Asks the library on every call; nothing is cached here, unlike IsEnabled, IsLogin and
        // GetUserStatus.
        return YFAntiaddiction.canPay(amount);
    }

    /**
     * 退出应用。
     */
    public void ExitGame(){
        YFAntiaddiction.exitApp();
    }

    /**
     * 获取剩余金额
     * @return
     */
    public int GetLeftPayAmount(){
        return  YFAntiaddiction.leftAmount();
    }

    /**
     * 获取剩余秒数
     * @return
     */
    public int GetLeftPlayTime(){
        return YFAntiaddiction.leftTime();
    }

    /**
     * 获取最大支付金额。
     * @return
     */
    public int GetMaxPayAmount(){
        return  YFAntiaddiction.maxAmount();
    }

    /**
     * 获取最大游戏秒数
     * @return
     */
    public int GetMaxPlayTime(){
        return  YFAntiaddiction.maxTime();
    }

    /**
     * 获取用户ID
     * @return
     */
    public String GetUserId(){
        return  YFAntiaddiction.getUserId();
    }

    /**
     * 获取用户最近一次的状态（loginStatus 回调的值）
     * @return
     */
    public int GetUserStatus(){
        // Reads the cached value rather than the library, so it stays 0 until the first
        // loginStatus callback arrives.
        return  userStatus;
    }

    /**
     * 用户信息的用户类型
     * @return
     */
    public int GetUserType(){
        return YFAntiaddiction.getUserType();
    }

    /**
     * 初始化防沉迷
     * @param context 上下文
     */
    public void Init(Context context){
        // A new Lifecycle is created on each call, and it keeps the default identity equality.
        // GameSdk's duplicate check therefore cannot match it, and calling Init twice forwards
        // every pause and resume twice.
        GameSdk.getInstance().AddLifecycleListener(new Lifecycle());

        LogUtils.setDebug(true);
        // 初始化防沉迷功能
        YFAntiaddiction.init(context, YF_BIZID, new Listener() {
            @Override
            public void checkError(String msg) {
                LogUtils.d("checkError: " + msg);
            }

            @Override
            public void checkSuccess(boolean isAble) {
                LogUtils.d("checkSuccess: " + isAble);
                // This is the only writer of isEnabled, so IsEnabled returns false until this
                // callback arrives.
                isEnabled = isAble;

            }

            @Override
            public void exit() {
                LogUtils.d("exit");
                // The library asks for a forced exit. Unity gets result false with code 0, and
                // nothing in this class exits the app itself.
                SendMessageToUnity( ForceQuitCallbackId, false, 0, "force quit");
            }

            @Override
            public void loginError(String msg, int errorCode) {
                isLoginIn = false;
                LogUtils.d("loginError: " + msg + " ,errorCode: " + errorCode);
                // Both pending ids are answered because register and login outcomes arrive through
                // the same callbacks. Each id is cleared so that a later callback cannot answer it
                // again.
                if ( curLoginRequestId != -1) {
                    SendMessageToUnity( curLoginRequestId, false, errorCode, msg);
                    curLoginRequestId = -1;
                }

                if( curRegisterRequestId != -1){
                    SendMessageToUnity( curRegisterRequestId, false, errorCode, msg);
                    curRegisterRequestId = -1;
                }
            }

            @Override
            public void loginOut() {
                isLoginIn = false;
            }

            @Override
            public void loginStatus(int loginStatusCode) {
                LogUtils.d("loginStatus: " + loginStatusCode);
                userStatus = loginStatusCode;
            }

            @Override
            public void loginSuccess(String userId) {

                isLoginIn = true;
                LogUtils.d("loginSuccess ");

                // Same dispatch as loginError, but with result true, code 0 and an empty message.
                if ( curLoginRequestId != -1) {
                    SendMessageToUnity( curLoginRequestId, true, 0, "");
                    curLoginRequestId = -1;
                }

                if( curRegisterRequestId != -1){
                    SendMessageToUnity( curRegisterRequestId, true, 0, "");
                    curRegisterRequestId = -1;
                }
            }

            @Override
            public void privacyDialogAgree() {
                LogUtils.d("privacyDialogAgree");
            }

            @Override
            public void privacyDialogClose() {
                LogUtils.d("privacyDialogClose");
            }

            @Override
            public void privacyDialogDisagree() {
                LogUtils.d("privacyDialogDisagree");
            }

            @Override
            public void privacyDialogShowError(String errorMsg, int errorCode) {
                LogUtils.d("privacyDialogShowError code:" + errorCode);
            }

            @Override
            public void privacyDialogShoweRsult(boolean isShow) {
                LogUtils.d("privacyDialogShoweRsult isshow:" + isShow);
            }
        });
    }

    public boolean IsEnabled(){
        return isEnabled;
    }

    public boolean IsLogin(){
        return isLoginIn;
    }

    /**
     *
     * @param callbackId 该次方法回调的标识id
     * @param playerId  用户id
     */
    public void Login( int callbackId, String playerId){
        // The id is stored before the library call so that a callback fired during login can
        // already find it.
        curLoginRequestId = callbackId;
        YFAntiaddiction.login( playerId);
    }

    public void LoginOut(){
        YFAntiaddiction.loginOut();
    }

    /**
     * 注册新的玩家信息
     * @param callbackId 该次方法回调的标识id
     * @param userId 用户id
     * @param idCardNumber 用户身份证信息
     */
    public void Register(int callbackId, String userId, String idCardNumber){
        // Shares loginSuccess and loginError with Login, so if a login and a register are both
        // pending, the first outcome answers both ids.
        curRegisterRequestId = callbackId;
        YFAntiaddiction.register( userId, idCardNumber);
    }

    /**
     * 上报支付
     * @param amount 支付金额 分
     */
    public void ReportPayment( int amount){
        YFAntiaddiction.pay(amount);
    }

    public void onPause(){
        YFAntiaddiction.onPause();
    }

    public void onResume(){
        YFAntiaddiction.onResume();
    }

    /**
     * 显示实名认证对话框
     * @param context context
     */
    public void showNativeRegisterUI(Activity context){
        // The dialog's outcome reaches Unity only through the listener callbacks, and only for ids
        // that Login or Register left pending.
        YFAntiaddiction.showRealNameDialog(context);
    }


    /* 管理应用的生命周期*/
    public class Lifecycle implements ILifecycleCallbacks {

        public Lifecycle(){

        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {

        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onNewIntent(Intent intent) {

        }

        @Override
        public void onPause() {
            AntiAddiction.getInstance().onPause();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        }

        @Override
        public void onRestart() {

        }

        @Override
        public void onResume() {
            AntiAddiction.getInstance().onResume();
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }
    }

}
