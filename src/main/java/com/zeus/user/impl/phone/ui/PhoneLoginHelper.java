/*
 * Sends the dialog's phone number and SMS code through PhoneLoginApi behind the loading dialog: to
 * log in, or to bind the number to the dialog's user when it has one. The answer closes the dialog
 * and goes to its listener; a refusal shows as a toast and leaves the dialog open for another try.
 */
package com.zeus.user.impl.phone.ui;

import android.content.Context;
import android.widget.Toast;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.internal.login.entity.LoginInfo;

final class PhoneLoginHelper {

    final Context context;

    PhoneLoginHelper(Context context) {
        this.context = context;
    }

    void login(final PhoneLoginDialog dialog) {
        dialog.loadingDialog.show();
        PhoneLoginApi.phoneLogin(dialog.phoneInput.getText().toString(), dialog.codeInput.getText().toString(),
                dialog.userId, new Callback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo info) {
                        dialog.loadingDialog.dismiss();
                        dialog.dismiss();
                        if (dialog.listener != null) {
                            dialog.listener.onResult(info);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dialog.loadingDialog.dismiss();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
