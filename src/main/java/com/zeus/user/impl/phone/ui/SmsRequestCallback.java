/*
 * Passes the server's answer to an SMS code request on to the caller's callback, if there is one,
 * after logging it.
 */
package com.zeus.user.impl.phone.ui;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.log.api.LogUtils;

final class SmsRequestCallback implements Callback<String> {

    final Callback<String> callback;

    SmsRequestCallback(Callback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String msg) {
        LogUtils.d(PhoneLoginApi.TAG, "[get sms verify code success] " + msg);
        if (callback != null) {
            callback.onSuccess(msg);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.e(PhoneLoginApi.TAG, "[get sms verify code failed] code=" + code + ",msg=" + msg);
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
