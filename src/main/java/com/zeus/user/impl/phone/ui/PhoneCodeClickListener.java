/*
 * Click handler for the get-code button that validates the phone number typed into the dialog,
 * then locks the button into a countdown and asks PhoneLoginApi to send an SMS code.
 */
package com.zeus.user.impl.phone.ui;

import android.text.TextUtils;
import android.view.View;

import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.ToastUtils;

import java.util.regex.Pattern;

class PhoneCodeClickListener implements View.OnClickListener {

    final PhoneLoginDialog dialog;

    PhoneCodeClickListener(PhoneLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String phone = dialog.phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请填写手机号码");
            return;
        }
        Pattern pattern = Pattern.compile("[0-9]+");
        boolean checked = pattern.matcher(phone).matches();
        // Only digits, and exactly 11 of them, are accepted; "1381234567" (10 digits) or any value
        // containing a letter is rejected with a toast.
        if (!checked || phone.length() != 11) {
            ToastUtils.showToast("手机号码不正确");
            return;
        }
        // Every check runs before the button changes, so a rejected number leaves the button
        // enabled.
        if (!NetworkUtils.isNetworkAvailable(dialog.mContext)) {
            ToastUtils.showToast("网络异常，请检查网络连接");
            return;
        }
        dialog.getCodeButton.setBackgroundResource(dialog.blackBgRes);
        int count = 60;
        // Shows "60s" at once; startCountdown(59) then ticks once a second until the handler
        // restores the button.
        dialog.getCodeButton.setText(String.format("%1$ss", count + ""));
        dialog.getCodeButton.setEnabled(false);
        dialog.startCountdown(count - 1);
        PhoneLoginApi.requestSmsCode(phone, new SendCodeCallback(this));
    }


}
