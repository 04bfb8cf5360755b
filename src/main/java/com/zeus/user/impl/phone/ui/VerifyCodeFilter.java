/*
 * Input filter of the SMS code field: digits only, at most 6, the length of the codes sent.
 */
package com.zeus.user.impl.phone.ui;

import android.text.InputFilter;
import android.text.Spanned;

class VerifyCodeFilter implements InputFilter {

    final PhoneLoginDialog dialog;

    VerifyCodeFilter(PhoneLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return PhoneNumberFilter.digits(source, start, end, 6 - (dest.length() - (dend - dstart)));
    }
}
