/*
 * Stand-in for Google Mobile Ads (Admob): a rewarded ad for one ad unit (see FullScreenAd).
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    private static final double ECPM = 10.0;

    private RewardedAd(String unitId) {
        super(unitId, ECPM);
    }

    public static void load(Context context, String unitId, AdLoadCallback<RewardedAd> callback) {
        fill(new RewardedAd(unitId), callback);
    }

    /**
     * Each show here rewards at once; Google Mobile Ads rewards only once earned.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(activity, listener::onUserEarnedReward);
    }
}
