/*
 * A slot filled from Google Mobile Ads (Admob): an interstitial or a rewarded ad for the slot's
 * unit id, loaded and shown over the slot's activity. Each loaded ad shows once; destroy drops it.
 */
package com.pridelor.sdk.ads;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

class JAdmobAd extends JNetworkAdNode {
    /**
     * This field is null while nothing is loaded, after a failed load and after an impression, so
     * each loaded ad is shown at most once.
     */
    private FullScreenAd ad = null;

    JAdmobAd(JAdPlatform platform) {
        super(platform);
    }

    @Override
    protected void request() {
        if (adType == JAdType.RewardVideo) {
            RewardedAd.load(activity, placementID, this.<RewardedAd>loadCallback());
        } else {
            InterstitialAd.load(activity, placementID, this.<InterstitialAd>loadCallback());
        }
    }

    /**
     * A single generic callback serves both formats, and T is fixed by the load call that uses it.
     */
    private <T extends FullScreenAd> AdLoadCallback<T> loadCallback() {
        return new AdLoadCallback<T>() {
            public void onAdLoaded(T loaded) {
                // The ad is stored before onLoaded reports, so a play started from the listener
                // already finds it.
                ad = loaded;
                onLoaded();
            }

            public void onAdFailedToLoad(int errorCode) {
                ad = null;
                onLoadFailed(errorCode);
            }
        };
    }

    @Override
    protected void show() {
        // The ad is kept in a local variable because the impression callback clears the field
        // while the show is still running.
        FullScreenAd shown = ad;
        shown.setFullScreenContentCallback(new FullScreenContentCallback() {
            public void onAdImpression() {
                ad = null;
                onShown();
            }

            public void onAdDismissedFullScreenContent() {
                onClosed();
            }
        });
        // Paid values arrive in micros and are divided by a million: for example, 1,500,000 micros
        // reports a revenue of 1.5.
        shown.setOnPaidEventListener(valueMicros -> onRevenue(valueMicros / 1e6));
        if (shown instanceof RewardedAd) {
            ((RewardedAd) shown).show(activity, () -> jAdListener.onReward());
        } else {
            ((InterstitialAd) shown).show(activity);
        }
    }

    @Override
    public void onDestroy() {
        // Dropping the ad and resetting the status together leaves the slot needing a fresh load
        // before it can play.
        ad = null;
        status = JAdStatus.None;
    }
}
