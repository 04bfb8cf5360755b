/*
 * Static entry points for normal login, guest login and account binding, plus a custom-login flag
 * and the feature checks that gate them. Each entry point first consults LoginManager. When an
 * authorised login is already current, it builds a UserInfo from that LoginInfo and calls the
 * listener synchronously. Otherwise it starts LoginManager.auth with a pair of flags and a
 * callback object that carries the listener to the later result. Binding is checked by
 * isBindAccountSupported before anything else, and a refusal is reported with code 303.
 */
package com.zeus.user.impl.login.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.zeus.core.impl.internal.config.AppConfig;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.core.impl.internal.login.entity.LoginInfo;
import com.zeus.log.api.LogUtils;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.impl.login.UserManager;

public class UserLoginManager {

    /**
     * Tag shared by this class and the result tasks in this package for every log line.
     */
    static final String TAG = "UserLoginManager";

    /**
     * 是否自己管理账号登录逻辑
     */
    private static boolean customLogin = false;

    public static void login(Activity activity, OnLoginListener listener) {
        LogUtils.d(TAG, "[call login] " + listener);
        LoginInfo loginInfo = LoginManager.getCurrentLogin();
        // The shortcut needs both an authorised state and a non-null current login; if either is
        // missing, the auth flow runs instead.
        if (LoginManager.isAuth() && loginInfo != null) {
            UserInfo userInfo = new UserInfo();
            String userName = loginInfo.getUserName();
            // An empty user name falls back to the nickname, so a name of "" with nickname "n1"
            // gives "n1".
            userInfo.setUserName(TextUtils.isEmpty(userName) ? loginInfo.getNickName() : userName);
            // A bound user's id takes precedence over the login's own id, so the caller sees the
            // bound account.
            if (loginInfo.getBindUser() != null) {
                userInfo.setUserId(String.valueOf(loginInfo.getBindUser().getUserId()));
            } else {
                userInfo.setUserId(String.valueOf(loginInfo.getUserId()));
            }
            userInfo.setToken(loginInfo.getToken());
            userInfo.setDependableUserId(LoginManager.isDependableUserId());
            LogUtils.d(TAG, "[return login success] " + userInfo);
            if (listener != null) {
                listener.onLoginSuccess(userInfo);
            }
        } else {
            // Here both auth flags are false. The outcome comes back later through LoginCallback,
            // whose listener field the login result tasks read.
            LoginManager.auth(false, false, new LoginCallback(listener));
        }
    }

    public static void guestLogin(Activity activity, OnLoginListener listener) {
        LogUtils.d(TAG, "[call guest login] " + listener);
        LoginInfo loginInfo = LoginManager.getCurrentLogin();
        if (LoginManager.isAuth() && loginInfo != null) {
            UserInfo userInfo = new UserInfo();
            String userName = loginInfo.getUserName();
            userInfo.setUserName(TextUtils.isEmpty(userName) ? loginInfo.getNickName() : userName);
            if (loginInfo.getBindUser() != null) {
                userInfo.setUserId(String.valueOf(loginInfo.getBindUser().getUserId()));
            } else {
                userInfo.setUserId(String.valueOf(loginInfo.getUserId()));
            }
            userInfo.setToken(loginInfo.getToken());
            userInfo.setDependableUserId(LoginManager.isDependableUserId());
            LogUtils.d(TAG, "[return guest login success] " + userInfo);
            if (listener != null) {
                listener.onLoginSuccess(userInfo);
            }
        } else {
            // Same flow as login, except that the first auth flag is true; that is the only
            // difference between the guest and normal auth requests here.
            LoginManager.auth(true, false, new GuestLoginCallback(listener));
        }
    }

    public static void bindAccount(Activity activity, OnLoginListener listener) {
        LogUtils.d(TAG, "[call bindAccount] " + listener);
        // Checked first, so an unsupported bind fails with code 303 without touching the auth
        // flow.
        if (isBindAccountSupported()) {
            LoginInfo loginInfo = LoginManager.getCurrentLogin();
            // Unlike login, the shortcut here also needs a dependable user id; without one,
            // binding goes through auth with the second flag set.
            if (LoginManager.isAuth() && loginInfo != null && LoginManager.isDependableUserId()) {
                UserInfo userInfo = new UserInfo();
                String userName = loginInfo.getUserName();
                userInfo.setUserName(TextUtils.isEmpty(userName) ? loginInfo.getNickName() : userName);
                if (loginInfo.getBindUser() != null) {
                    userInfo.setUserId(String.valueOf(loginInfo.getBindUser().getUserId()));
                } else {
                    userInfo.setUserId(String.valueOf(loginInfo.getUserId()));
                }
                userInfo.setToken(loginInfo.getToken());
                userInfo.setDependableUserId(LoginManager.isDependableUserId());
                LogUtils.d(TAG, "[return bindAccount success] " + userInfo);
                if (listener != null) {
                    listener.onLoginSuccess(userInfo);
                }
            } else {
                LoginManager.auth(false, true, new BindAccountCallback(listener));
            }
        } else {
            LogUtils.e(TAG, "[return bindAccount failed] 不支持账号绑定");
            if (listener != null) {
                // This is the same code 303 that BindAccountFailedTask reports, so callers see one
                // code for every bind failure.
                listener.onLoginFailed(303, "不支持账号绑定");
            }
        }
    }

    /**
     * @return 是否自己管理账号登录逻辑
     */
    public static boolean isCustomLogin() {
        LogUtils.d(TAG, "[isCustomLogin] " + customLogin);
        return customLogin;
    }

    /**
     * @param isCustomLogin 是否自己管理账号登录逻辑
     */
    public static void setCustomLogin(boolean isCustomLogin) {
        LogUtils.d(TAG, "[setIsCustomLogin] " + isCustomLogin);
        customLogin = isCustomLogin;
    }

    /**
     * 仅在混沌插件下支持自定义账号登录
     */
    public static boolean isSupportCustomLogin() {
        // True only when the user module is enabled and the configured login plugin is exactly
        // "chaos"; a null plugin name yields false because equals is called on the literal.
        boolean isSupport = UserManager.getInstance().isEnabled() && "chaos".equals(AppConfig.getLoginPlugin());
        LogUtils.d(TAG, "[isSupportCustomLogin] " + isSupport);
        return isSupport;
    }

    /**
     * 未登录，或已登录但用户ID不可靠时，才可绑定账号
     */
    public static boolean isBindAccountSupported() {
        // For example, when not authorised this is true whenever the module is enabled. When
        // authorised with a dependable id it is false, and when authorised with no current login
        // it is also false.
        return UserManager.getInstance().isEnabled() && (!LoginManager.isAuth()
                || (LoginManager.getCurrentLogin() != null && !LoginManager.isDependableUserId()));
    }

}
