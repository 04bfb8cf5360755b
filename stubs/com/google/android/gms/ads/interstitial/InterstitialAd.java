/*
 * Stand-in for Google Mobile Ads (Admob): an interstitial for one ad unit (see FullScreenAd).
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    private static final double ECPM = 5.0;

    private InterstitialAd(String unitId) {
        super(unitId, ECPM);
    }

    public static void load(Context context, String unitId, AdLoadCallback<InterstitialAd> callback) {
        fill(new InterstitialAd(unitId), callback);
    }

    public void show(Activity activity) {
        present(activity, null);
    }
}
