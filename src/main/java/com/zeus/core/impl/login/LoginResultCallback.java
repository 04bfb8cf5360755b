/*
 * Wraps a caller's login callback so a successful server login is persisted before it is
 * forwarded. The token, session token and login type are saved, and the request is stored as the
 * auto or third-party request according to its type. Failures pass straight through unchanged.
 */
package com.zeus.core.impl.login;

import android.content.Context;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.internal.login.entity.LoginAccount;
import com.zeus.core.impl.internal.login.entity.LoginInfo;
import com.zeus.core.impl.internal.login.entity.LoginRequest;
import com.zeus.core.impl.internal.login.entity.LoginType;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.log.api.LogUtils;

final class LoginResultCallback implements Callback<LoginInfo> {

    final Context context;
    final LoginRequest params;
    final Callback callback;

    LoginResultCallback(Context context, LoginRequest params, Callback callback) {
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onSuccess(LoginInfo loginInfo) {
        // Overwriting the cached value makes LoginService.getDeviceId return this token from now
        // on.
        LoginService.cachedToken = loginInfo.getToken();
        LoginStorage.saveToken(context, loginInfo.getToken());
        LoginStorage.saveSessionToken(context, loginInfo.getSessionToken());
        LoginStorage.saveLoginType(ZeusSDK.getInstance().getContext(), params.getType());
        if (params.getType() == LoginType.AUTO) {
            LoginInfo lastLoginInfo = LoginStorage.loadLastLoginInfo(context);
            // Compatibility case: for one specific package and channel, an automatic login keeps
            // the previous login's account user id and copies it into the new account if the new
            // login has one.
            boolean compatRequired = lastLoginInfo != null && lastLoginInfo.getAccount() != null;
            compatRequired = compatRequired && "com.yunbu.puppyblast.iapppay".equals(
                    context.getPackageName());
            compatRequired = compatRequired && "alipay".equals(
                    ZeusSDK.getInstance().getChannelName());
            if (compatRequired) {
                LogUtils.d(LoginService.TAG,
                        "[compat old third login info] " + lastLoginInfo.getDetail());
                Long userId = lastLoginInfo.getAccount().getUserId();
                LoginAccount account = loginInfo.getAccount();
                if (account != null) {
                    account.setUserId(userId);
                }
            }
        } else {
            // A non-automatic login clears the login cache instead.
            LoginStorage.clearLoginCache(context);
        }
        if (params.getType() == LoginType.AUTO) {
            LoginStorage.saveAutoLoginRequest(context, params);
        } else {
            LoginStorage.saveThirdLoginRequest(context, params);
        }
        // The callback is optional; without one, the result is only persisted.
        if (callback != null) {
            callback.onSuccess(loginInfo);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
