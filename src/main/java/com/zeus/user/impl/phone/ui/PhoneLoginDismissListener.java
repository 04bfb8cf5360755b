/*
 * When the phone dialog closes, its countdown stops and its loading dialog closes with it.
 */
package com.zeus.user.impl.phone.ui;

import android.content.DialogInterface;

class PhoneLoginDismissListener implements DialogInterface.OnDismissListener {

    final PhoneLoginDialog dialog;

    PhoneLoginDismissListener(PhoneLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.countdownHandler.removeCallbacksAndMessages(null);
        dialog.loadingDialog.dismiss();
    }
}
