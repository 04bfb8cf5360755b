/*
 * Answer to the get-code click's SMS request: a toast tells that the code is on its way, or why
 * it was refused.
 */
package com.zeus.user.impl.phone.ui;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.utils.ToastUtils;

class SendCodeCallback implements Callback<String> {

    final PhoneCodeClickListener listener;

    SendCodeCallback(PhoneCodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onFailed(int code, String msg) {
        ToastUtils.showToast(msg);
    }
}
