/*
 * Click handler of the close button: the dialog closes and its listener hears of the cancel.
 */
package com.zeus.user.impl.phone.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final PhoneLoginDialog dialog;

    CloseClickListener(PhoneLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
