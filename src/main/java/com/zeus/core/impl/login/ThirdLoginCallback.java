/*
 * Ends a third-party login: the answer is a login with a dependable user id, and a failure is a
 * third-party login's failure.
 */
package com.zeus.core.impl.login;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.internal.login.entity.LoginInfo;

final class ThirdLoginCallback implements Callback<LoginInfo> {

    @Override
    public void onSuccess(LoginInfo info) {
        LoginManager.onLoginSuccess(info, true, false);
    }

    @Override
    public void onFailed(int code, String msg) {
        LoginManager.onLoginFailed(code, msg, true, false);
    }
}
