/*
 * Handles the choice made in the login dialog. Picking phone login opens the phone dialog for the
 * same activity and prefilled user id. Cancelling closes the activity and falls back to automatic
 * login.
 */
package com.zeus.core.impl.login;

import android.app.Activity;

import com.zeus.core.impl.internal.login.ui.LoginDialog;

final class LoginChoiceCallback implements LoginDialog.DialogListener {

    final Activity activity;
    final long userId;

    LoginChoiceCallback(Activity activity, long userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onPhoneLogin() {
        LoginManager.startPhoneLogin(activity, userId);
    }

    @Override
    public void onCancelLogin() {
        LoginManager.dialogShowing = false;
        if (activity != null) {
            activity.finish();
        }
        LoginManager.startAutoLogin();
    }
}
