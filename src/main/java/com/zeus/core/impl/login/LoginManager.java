/*
 * Holds the SDK's login state in static fields and drives every login path. auth is the main
 * entry: it checks network and privacy consent, stores the caller's callback, then picks automatic
 * login, a token refresh, phone or custom login, or channel login. Each path ends in
 * onLoginSuccess or onLoginFailed, which update the shared state, answer and clear loginCallback,
 * and send analytics events. loginPending blocks overlapping attempts, while dialogShowing and
 * resumed let ForegroundLoginTask restart a login that was interrupted when the app went to the
 * background. Getters fill their cached fields lazily from currentLogin.
 */
package com.zeus.core.impl.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.impl.internal.AnalyticsTracker;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.ZeusEventManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.internal.tracking.auth.AuthTracker;
import com.zeus.core.impl.internal.login.ui.LoginDialog;
import com.zeus.core.impl.internal.login.entity.LoginAccount;
import com.zeus.core.impl.internal.login.entity.LoginInfo;
import com.zeus.core.impl.internal.login.entity.LoginType;
import com.zeus.core.impl.internal.event.AuthNotifier;
import com.zeus.core.impl.internal.api.LoginApi;
import com.zeus.core.impl.internal.stats.StatsReporter;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.ParamsUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.impl.internal.PayConfig;
import com.zeus.policy.impl.internal.PolicyManager;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.impl.login.UserManager;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;
import com.zeus.user.impl.login.callback.UserLoginManager;
import com.zeus.user.impl.phone.ui.PhoneLoginDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {

    final static String TAG = "LoginManager";
    private static boolean authed;
    private static boolean dependable;
    private static String token;
    /**
     * True from the start of an attempt until onLoginSuccess, onLoginFailed or a cancelled binding
     * clears it; auth and loginWithChannel return early while it is set.
     */
    static boolean loginPending;
    static boolean resumed;
    /**
     * Set by login when login UI opens and cleared when a dialog closes; ForegroundLoginTask
     * restarts the flow only while it is set.
     */
    static boolean dialogShowing;
    /**
     * Single waiting caller callback: it is invoked once and then nulled, and a newer caller
     * replaces it.
     */
    static Callback<UserInfo> loginCallback;
    /**
     * Set on every auth call, even one that fails early. It sends login straight to the phone
     * dialog and turns off custom login and token refresh.
     */
    static boolean bindAccount;
    private static LoginInfo currentLogin;
    private static long longUserId;
    private static long accountId;
    private static String openId = "";
    private static String userName;

    /**
     * 获取用户唯一标识
     */
    public static String getUid(Context context) {
        // Prefers the login token; otherwise it falls back to LoginService.getDeviceId, which also
        // returns the server token once a server login has succeeded.
        return !TextUtils.isEmpty(token) ? token : LoginService.getDeviceId(context);
    }

    /**
     * Before any dialog shows, a user id is prefilled from the stored login info, preferring the
     * account's id, unless the last login type was PHONE; in that case it stays 0.
     */
    public static void login(Activity activity) {
        dialogShowing = true;
        long userId = 0;
        LoginType type = LoginStorage.getLoginType(ZeusSDK.getInstance().getContext());
        if (!LoginType.PHONE.equals(type)) {
            LoginInfo info = LoginStorage.loadLoginInfo(activity);
            if (info != null) {
                LoginAccount account = info.getAccount();
                if (account != null) {
                    userId = account.getUserId() != null ? account.getUserId() : 0L;
                } else {
                    userId = info.getUserId() != null ? info.getUserId() : 0L;
                }
            }
        }
        // The choice dialog appears only when neither bindAccount nor ZeusSDK.accountLogin() is
        // true; otherwise the phone dialog opens directly.
        if (!bindAccount && !ZeusSDK.getInstance().accountLogin()) {
            new LoginDialog(activity, userId).setListener(new LoginChoiceCallback(activity, userId)).show();
        } else {
            startPhoneLogin(activity, userId);
        }
    }

    /**
     * 登录成功，保存相关信息
     *
     * @param dependable    是否是可依赖的唯一标识
     * @param silentRefresh 是否静默刷新
     */
    public static void onLoginSuccess(LoginInfo info,
                                      boolean dependable,
                                      boolean silentRefresh) {
        // Updates shared state, persists the info and notifies listeners, then answers the waiting
        // callback and sends two analytics events. Because the callback runs after
        // notifyAuthSuccess, the authenticated state is already in place when the caller hears of
        // it.
        authed = true;
        loginPending = false;
        currentLogin = info;
        LoginManager.dependable = dependable;
        token = info.getToken();
        longUserId = info.getUserId() != null ? info.getUserId() : 0L;
        // accountId and openId change only when the info has an account; otherwise the values from
        // an earlier login remain.
        if (info.getAccount() != null) {
            accountId = info.getAccount().getUserId() != null ? info.getAccount().getUserId() : 0L;
            openId = info.getAccount().getOpenId() != null ? info.getAccount().getOpenId() : "";
        }
        if (TextUtils.isEmpty(info.getUserName())) {
            userName = info.getDefaultName();
        } else {
            userName = info.getUserName();
        }
        // Dependable logins are stored as third-party info, and all others as regular login info.
        if (dependable) {
            LoginStorage.saveThirdLoginInfo(ZeusSDK.getInstance().getContext(), info);
        } else {
            LoginStorage.saveLoginInfo(ZeusSDK.getInstance().getContext(), info);
        }
        notifyAuthSuccess();
        UserInfo userInfo = new UserInfo();
        // The caller receives the account's user id when an account exists, and the info's own id
        // otherwise.
        if (info.getAccount() != null) {
            userInfo.setUserId(String.valueOf(info.getAccount().getUserId()));
        } else {
            userInfo.setUserId(String.valueOf(info.getUserId()));
        }
        String userName = info.getUserName();
        if (TextUtils.isEmpty(userName)) {
            userName = info.getDefaultName();
        }
        userInfo.setUserName(userName);
        userInfo.setToken(info.getToken());
        userInfo.setDependableUserId(dependable);
        if (loginCallback != null) {
            loginCallback.onSuccess(userInfo);
            loginCallback = null;
        }
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setUserId(String.valueOf(info.getUserId()));
        String event;
        // Refresh takes precedence over dependable. For example, phone login calls with dependable
        // true and silentRefresh false, which gives third_login_success.
        if (silentRefresh) {
            event = "refresh_token_success";
        } else if (dependable) {
            event = "third_login_success";
        } else {
            event = "auto_login_success";
        }
        loginEvent.setEvent(event);
        AnalyticsTracker.getInstance().trackLoginEvent(loginEvent);
        // A second, generic login_success event carries the info's detail.
        loginEvent = new LoginEvent();
        loginEvent.setUserId(String.valueOf(info.getUserId()));
        loginEvent.setEvent("login_success");
        loginEvent.setDetail(info.getDetail());
        AnalyticsTracker.getInstance().trackLoginEvent(loginEvent);
    }

    /**
     * 第三方登录
     *
     * @param info     用户信息
     * @param callback 回调
     */
    public static void loginWithChannel(ChannelUserInfo info,
                                        Callback<UserInfo> callback) {
        // Ignored while another attempt is pending or when info is null, and no callback is
        // invoked in either case.
        if (loginPending) {
            return;
        }
        if (info == null) {
            return;
        }
        loginPending = true;
        // A null callback keeps whatever callback was stored earlier.
        if (callback != null) {
            loginCallback = callback;
        }
        startThirdLogin(
                info.getChannelUserId(),
                info.getChannelUserName(),
                info.getChannelExtraInfo()
        );
    }

    /**
     * 游戏auth验证
     *
     * @param guestAuth   是否为游客登录
     * @param bindAccount 是否为手机绑定
     * @param callback    回调
     */
    public static void auth(boolean guestAuth, boolean bindAccount, Callback<UserInfo> callback) {
        LogUtils.d(TAG, "[auth] guestAuth=" + guestAuth + ",isBindAccount=" +
                bindAccount);
        LoginManager.bindAccount = bindAccount;
        Context context = ZeusSDK.getInstance().getContext();
        // Checks run in order: network (-4), then privacy consent (-6). Both fail before the
        // callback is stored, so an earlier stored callback stays untouched.
        if (!NetworkUtils.isNetworkAvailable(context) ||
                !NetworkUtils.isNetworkConnected(context)) {
            if (callback != null) {
                callback.onFailed(-4, "网络异常");
            }
            return;
        }
        if (!PolicyManager.isPrivacyAgreed()) {
            if (callback != null) {
                callback.onFailed(-6, "未同意隐私协议");
            }
            return;
        }
        // The callback is stored before the pending check, so a caller arriving during a running
        // attempt receives that attempt's result instead of the first caller.
        if (callback != null) {
            loginCallback = callback;
        }
        if (loginPending) {
            return;
        }
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setUserId("");
        loginEvent.setEvent("login");
        AnalyticsTracker.getInstance().trackLoginEvent(loginEvent);
        boolean offlineGame = ZeusSDK.getInstance().isOfflineGame();
        // Guest requests, and offline games without offline support, go straight to automatic
        // login, which sets loginPending itself.
        if ((offlineGame && !UserManager.getInstance().isOfflineSupported()) || guestAuth) {
            startAutoLogin();
        } else {
            loginPending = true;
            boolean phoneLogin = ParamsUtils.getBoolean("is_phone_login");
            LoginInfo lastInfo = LoginStorage.loadLastLoginInfo(context);
            String token = LoginStorage.getSessionToken(context);
            boolean chaosChannel = "chaos".equals(PayConfig.getInstance().getPayChannel());
            // A token refresh is tried only for one pay channel, only when a stored last login and
            // session token exist, and only without binding. The request also carries whether the
            // last login type was PHONE.
            if (chaosChannel && lastInfo != null &&
                    !TextUtils.isEmpty(token) && !bindAccount) {
                LogUtils.d(TAG, "[start refresh login info] ");
                loginEvent = new LoginEvent();
                loginEvent.setUserId("");
                loginEvent.setEvent("refresh_token");
                AnalyticsTracker.getInstance().trackLoginEvent(loginEvent);
                LoginType type = LoginStorage.getLoginType(ZeusSDK.getInstance().getContext());
                boolean authentication = type == LoginType.PHONE;
                LoginApi.refreshToken(token, authentication, new RefreshLoginCallback
                        (lastInfo, phoneLogin));
            } else {
                // Otherwise the is_phone_login parameter chooses startLoginOrPrompt, and without
                // it channel login runs.
                if (phoneLogin) {
                    startLoginOrPrompt();
                } else {
                    startChannelLogin();
                }
            }
        }
    }

    static void onLoginFailed(int code,
                              String msg,
                              boolean dependable,
                              boolean fromChannel) {
        // Clears the auth and pending flags and reports every failure to the caller as 201, with
        // the original values in the text: code -4 with msg x becomes "code=-4,msg=x".
        authed = false;
        loginPending = false;
        clearLoginState();
        if (loginCallback != null) {
            loginCallback.onFailed(201, "code=" + code + ",msg=" + msg);
            loginCallback = null;
        }
        String detail = null;
        // The original code and message also go to analytics as a JSON detail, which stays null if
        // building it throws.
        try {
            JSONObject object = new JSONObject();
            object.put("code", code);
            object.put("msg", msg);
            detail = object.toString();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setUserId("");
        String event;
        // fromChannel takes precedence over dependable when naming the failure event.
        if (fromChannel) {
            event = "login_channel_failed";
        } else if (dependable) {
            event = "third_login_failed";
        } else {
            event = "auto_login_failed";
        }
        loginEvent.setEvent(event);
        AnalyticsTracker.getInstance().trackLoginEvent(loginEvent);
        loginEvent = new LoginEvent();
        loginEvent.setUserId("");
        loginEvent.setEvent("login_failed");
        loginEvent.setDetail(detail);
        AnalyticsTracker.getInstance().trackLoginEvent(loginEvent);
    }

    private static void clearLoginState() {
        // Drops the rest of what onLoginSuccess set (the caller clears authed and loginPending):
        // currentLogin, dependable, token and the cached ids and name.
        currentLogin = null;
        dependable = false;
        token = null;
        longUserId = 0;
        accountId = 0;
        openId = "";
        userName = null;
    }

    /**
     * 游戏auth验证成功，后续逻辑回调
     */
    private static void notifyAuthSuccess() {
        // Runs after each successful login in this order: notify auth listeners, reset auth
        // tracking, report the login, post an auth-success event, then request permissions on the
        // platform's current activity.
        AuthNotifier.getInstance().onAuthSuccess();
        AuthTracker.reset();
        StatsReporter.reportLogin();
        ZeusEventManager.getInstance().onEvent(2, "auth success");
        ZeusSDK.getInstance().requestPermission(
                ZeusPlatform.getInstance().getActivity(),
                new PermissionRequestCallback());
    }

    public static void startAutoLogin() {
        LogUtils.d(TAG, "[start auto login] ");
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setUserId("");
        loginEvent.setEvent("auto_login");
        AnalyticsTracker.getInstance().trackLoginEvent(loginEvent);
        // Sets loginPending itself, so the cancel handlers can fall back here without setting the
        // flag first.
        loginPending = true;
        LoginService.autoLogin(ZeusSDK.getInstance().getContext(), new AutoLoginCallback());
    }

    static void startChannelLogin() {
        LogUtils.d(TAG, "[start channel login] ");
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setUserId("");
        loginEvent.setEvent("channel_login");
        AnalyticsTracker.getInstance().trackLoginEvent(loginEvent);
        // Unlike startAutoLogin, this does not set loginPending; auth sets it before calling.
        UserManager.getInstance().requestLogin(new ChannelLoginCallback());
    }

    static void startPhoneLogin(Activity activity, long userId) {
        LogUtils.d(TAG, "[start phone login] ");
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setUserId("");
        loginEvent.setEvent("channel_login");
        AnalyticsTracker.getInstance().trackLoginEvent(loginEvent);
        AnalyticsTracker.getInstance().trackEvent("phone_login_show");
        // Opens the phone login dialog, whose callback handles both cancel and result.
        new PhoneLoginDialog(activity, userId).setListener(new PhoneLoginCallback(activity)).show();
    }

    static void startThirdLogin(String thirdUserId,
                                String thirdUserToken,
                                String extraInfo) {
        LogUtils.d(TAG, "[start third login] ");
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setUserId(thirdUserId);
        loginEvent.setEvent("third_login");
        AnalyticsTracker.getInstance().trackLoginEvent(loginEvent);
        LoginService.thirdLogin(ZeusSDK.getInstance().getContext(),
                thirdUserId, thirdUserToken, extraInfo,
                new ThirdLoginCallback());
    }

    static void startLoginOrPrompt() {
        // Custom login, when enabled and no binding is requested, runs through automatic login;
        // otherwise PhoneLoginRunnable is posted to the main thread.
        boolean customLogin = UserLoginManager.isCustomLogin() && !bindAccount;
        if (customLogin) {
            startAutoLogin();
        } else {
            ZeusSDK.getInstance().runOnMainThread(new PhoneLoginRunnable());
        }
    }

    public static void defaultAuth() {
        // Auth runs here only for offline games. When custom login is supported and active, it
        // also needs stored login info. It passes no callback, so results show only through state
        // and events.
        boolean offlineGame = ZeusSDK.getInstance().isOfflineGame();
        if (!offlineGame) {
            return;
        }
        boolean support = UserLoginManager.isSupportCustomLogin();
        if (support && UserLoginManager.isCustomLogin()) {
            LoginInfo info = LoginStorage.loadLoginInfo(ZeusSDK.getInstance().getContext());
            if (info == null) {
                return;
            }
        }
        LogUtils.d(TAG, "[defaultAuth] ");
        auth(false, false, null);
    }

    public static long getAccountId() {
        // These getters refill their cached field from currentLogin while it is zero, negative or
        // empty, and keep the value once it is set.
        if (accountId <= 0) {
            LoginInfo info = currentLogin;
            if (info != null && info.getAccount() != null) {
                accountId = info.getAccount().getUserId() != null ? info.getAccount().getUserId() : 0L;
            }
        }
        return accountId;
    }

    public static LoginInfo getCurrentLogin() {
        return currentLogin;
    }

    public static String getOpenId() {
        if (TextUtils.isEmpty(openId)) {
            LoginInfo info = currentLogin;
            if (info != null && info.getAccount() != null) {
                openId = info.getAccount().getOpenId() != null ? info.getAccount().getOpenId() : "";
            }
        }
        return openId;
    }

    public static long getLongUserId() {
        if (longUserId <= 0) {
            LoginInfo info = currentLogin;
            if (info != null) {
                longUserId = info.getUserId() != null ? info.getUserId() : 0L;
            }
        }
        return longUserId;
    }

    public static String getUserName() {
        if (TextUtils.isEmpty(userName)) {
            LoginInfo info = currentLogin;
            if (info != null) {
                if (TextUtils.isEmpty(info.getUserName())) {
                    userName = info.getDefaultName();
                } else {
                    userName = info.getUserName();
                }
            }
        }
        return userName;
    }

    public static void registerLifecycle() {
        // Each call adds a new listener; with no call, resumed is never set and the foreground
        // restart never runs.
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new LifecycleLoginListener());
    }

    /**
     * 是否已通过auth验证
     */
    public static boolean isAuth() {
        LogUtils.d(TAG, "[isAuth] " + authed);
        return authed;
    }

    /**
     * 是否为可依赖的uid
     */
    public static boolean isDependableUserId() {
        LogUtils.d(TAG, "[isDependableUserId] " + dependable);
        return dependable;
    }
}
