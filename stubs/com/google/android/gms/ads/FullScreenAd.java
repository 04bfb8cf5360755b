/*
 * Stand-in for Google Mobile Ads (Admob): what its full-screen ads share. A load fills when
 * MobileAds was initialised and the unit id is not empty, otherwise it fails with an error code.
 * An ad shows once, over an activity: it reports its impression, its revenue (the format's rate
 * per thousand impressions, in micros), a reward where the format gives one, then its dismissal.
 * Callbacks run at once on the caller's thread.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.util.Log;

public abstract class FullScreenAd {
    private static final String TAG = "MobileAds";
    private static final int NOT_INITIALISED = 1;
    private static final int NO_UNIT_ID = 2;

    private final String unitId;
    private final double ecpm;
    private FullScreenContentCallback contentCallback;
    private OnPaidEventListener paidEventListener;
    private boolean shown = false;

    protected FullScreenAd(String unitId, double ecpm) {
        this.unitId = unitId;
        this.ecpm = ecpm;
    }

    protected static <T extends FullScreenAd> void fill(T ad, AdLoadCallback<T> callback) {
        String unitId = ((FullScreenAd) ad).unitId;
        if (!MobileAds.isInitialized()) {
            callback.onAdFailedToLoad(NOT_INITIALISED);
        } else if (unitId == null || unitId.isEmpty()) {
            callback.onAdFailedToLoad(NO_UNIT_ID);
        } else {
            callback.onAdLoaded(ad);
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidEventListener = listener;
    }

    protected void present(Activity activity, Runnable reward) {
        if (shown || activity == null) {
            Log.d(TAG, "cannot show " + unitId);
            return;
        }
        shown = true;
        Log.d(TAG, "show " + unitId + (MobileAds.isAppMuted() ? ", sound off" : ""));
        if (contentCallback != null) {
            contentCallback.onAdImpression();
        }
        if (paidEventListener != null) {
            paidEventListener.onPaidEvent(Math.round(ecpm * 1000));
        }
        if (reward != null) {
            reward.run();
        }
        if (contentCallback != null) {
            contentCallback.onAdDismissedFullScreenContent();
        }
    }
}
