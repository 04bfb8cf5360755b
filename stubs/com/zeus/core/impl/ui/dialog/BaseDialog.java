/*
 * Stand-in for the Zeus SDK's dialog base (sign-in services): a dialog without a title that knows
 * its context and whether the screen is landscape; the flag says whether it may be cancelled.
 */
package com.zeus.core.impl.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Window;

public class BaseDialog extends Dialog {
    public Context mContext;
    public boolean mLandscape;

    public BaseDialog(Context context, boolean cancelable) {
        super(context);
        mContext = context;
        mLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
    }
}
