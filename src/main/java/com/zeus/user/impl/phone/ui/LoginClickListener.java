/*
 * Click handler of the login (or bind) button: the helper sends the number and code.
 */
package com.zeus.user.impl.phone.ui;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final PhoneLoginDialog dialog;

    LoginClickListener(PhoneLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.helper.login(dialog);
    }
}
