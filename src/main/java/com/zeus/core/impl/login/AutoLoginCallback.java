/*
 * Ends an automatic login: the answer is a login whose user id is not dependable, and a failure
 * is an automatic login's failure.
 */
package com.zeus.core.impl.login;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.internal.login.entity.LoginInfo;

final class AutoLoginCallback implements Callback<LoginInfo> {

    @Override
    public void onSuccess(LoginInfo info) {
        LoginManager.onLoginSuccess(info, false, false);
    }

    @Override
    public void onFailed(int code, String msg) {
        LoginManager.onLoginFailed(code, msg, false, false);
    }
}
