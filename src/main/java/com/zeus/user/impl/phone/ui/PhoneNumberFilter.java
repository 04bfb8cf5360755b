/*
 * Input filter of the phone number field: digits only, at most 11.
 */
package com.zeus.user.impl.phone.ui;

import android.text.InputFilter;
import android.text.Spanned;

class PhoneNumberFilter implements InputFilter {

    final PhoneLoginDialog dialog;

    PhoneNumberFilter(PhoneLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return digits(source, start, end, 11 - (dest.length() - (dend - dstart)));
    }

    /**
     * Keeps the digits of source[start, end) that fit in room; null keeps the input as it is.
     */
    static CharSequence digits(CharSequence source, int start, int end, int room) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end && kept.length() < room; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9') {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept;
    }
}
