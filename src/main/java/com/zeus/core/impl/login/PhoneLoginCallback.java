/*
 * Receives the outcome of the phone login dialog, and in both cases clears
 * LoginManager.dialogShowing and finishes the host activity before acting.
 */
package com.zeus.core.impl.login;

import android.app.Activity;

import com.zeus.analytics.impl.internal.AnalyticsTracker;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.internal.login.entity.LoginInfo;
import com.zeus.core.impl.internal.login.entity.LoginType;
import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.phone.ui.PhoneLoginDialog;

final class PhoneLoginCallback implements PhoneLoginDialog.PhoneLoginDialogListener {

    final Activity activity;

    PhoneLoginCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        LoginManager.dialogShowing = false;
        if (activity != null) {
            activity.finish();
        }
        LogUtils.w(LoginManager.TAG, "[phone login cancel] ");
        AnalyticsTracker.getInstance().trackEvent("phone_login_cancel");
        // Cancelling a binding on an already authenticated session fails the waiting caller with
        // 303 and ends the pending state, so the current login stays in place; any other cancel
        // falls back to automatic login.
        if (LoginManager.isAuth() && LoginManager.bindAccount) {
            if (LoginManager.loginCallback != null) {
                LoginManager.loginCallback.onFailed(303, "取消手机号码绑定");
                LoginManager.loginCallback = null;
            }
            LoginManager.loginPending = false;
        } else {
            LoginManager.startAutoLogin();
        }
    }

    @Override
    public void onResult(LoginInfo info) {
        LoginManager.dialogShowing = false;
        if (activity != null) {
            activity.finish();
        }
        // Recording PHONE as the last type makes the next LoginManager.login skip prefilling a
        // user id. Success is reported as dependable, so the info is stored as third-party login
        // info.
        LoginStorage.saveLoginType(ZeusSDK.getInstance().getContext(), LoginType.PHONE);
        LoginManager.onLoginSuccess(info, true, false);
        AnalyticsTracker.getInstance().trackEvent("phone_login_success");
    }
}
