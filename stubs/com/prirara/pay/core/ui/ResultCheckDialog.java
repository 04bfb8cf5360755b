/*
 * Stand-in for the QR pay SDK's result check dialog: a plain dialog showing the given text.
 */
package com.prirara.pay.core.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public class ResultCheckDialog extends Dialog {
    public ResultCheckDialog(Activity activity, String text) {
        super(activity);
        TextView view = new TextView(activity);
        view.setText(text);
        int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        setContentView(view);
    }
}
