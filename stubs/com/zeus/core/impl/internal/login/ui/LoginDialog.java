/*
 * Stand-in for the Zeus SDK's login choice dialog (sign-in services): phone login or cancel. A
 * non-zero user id is the guest account that a phone login would bind.
 */
package com.zeus.core.impl.internal.login.ui;

import android.app.Activity;
import android.app.AlertDialog;

public class LoginDialog {
    private final Activity activity;
    private final long userId;
    private DialogListener listener;

    public LoginDialog(Activity activity, long userId) {
        this.activity = activity;
        this.userId = userId;
    }

    public LoginDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setMessage(userId != 0 ? "游客账号 " + userId + "，可用手机号登录并绑定" : "请选择登录方式")
                .setCancelable(false)
                .setPositiveButton("手机号登录", (dialog, which) -> listener.onPhoneLogin())
                .setNegativeButton("取消", (dialog, which) -> listener.onCancelLogin())
                .show();
    }

    public interface DialogListener {
        void onPhoneLogin();

        void onCancelLogin();
    }
}
