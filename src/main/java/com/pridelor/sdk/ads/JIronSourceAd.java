/*
 * A slot filled from IronSource, which holds one interstitial and one rewarded video for the app
 * key given at init; the slot takes IronSource's reports for its format from its load on. It is
 * loaded only while IronSource still holds the ad.
 */
package com.pridelor.sdk.ads;

import com.ironsource.mediationsdk.InterstitialListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.RewardedVideoListener;

class JIronSourceAd extends JNetworkAdNode implements InterstitialListener, RewardedVideoListener {

    JIronSourceAd(JAdPlatform platform) {
        super(platform);
    }

    @Override
    protected void request() {
        if (adType == JAdType.RewardVideo) {
            IronSource.setRewardedVideoListener(this);
            IronSource.loadRewardedVideo();
        } else {
            IronSource.setInterstitialListener(this);
            IronSource.loadInterstitial();
        }
    }

    @Override
    protected void show() {
        if (adType == JAdType.RewardVideo) {
            IronSource.showRewardedVideo();
        } else {
            IronSource.showInterstitial();
        }
    }

    @Override
    public boolean loadSuccess() {
        boolean held = adType == JAdType.RewardVideo ? IronSource.isRewardedVideoReady() : IronSource.isInterstitialReady();
        return held && super.loadSuccess();
    }

    public void onInterstitialAdReady() {
        onLoaded();
    }

    public void onInterstitialAdLoadFailed(int errorCode) {
        onLoadFailed(errorCode);
    }

    public void onInterstitialAdShowSucceeded() {
        onShown();
    }

    public void onInterstitialAdImpression(double revenue) {
        onRevenue(revenue);
    }

    public void onInterstitialAdClosed() {
        onClosed();
    }

    public void onRewardedVideoAdReady() {
        onLoaded();
    }

    public void onRewardedVideoAdLoadFailed(int errorCode) {
        onLoadFailed(errorCode);
    }

    public void onRewardedVideoAdStarted() {
        onShown();
        jAdListener.onAdStarted();
    }

    public void onRewardedVideoAdImpression(double revenue) {
        onRevenue(revenue);
    }

    public void onRewardedVideoAdRewarded() {
        jAdListener.onReward();
    }

    public void onRewardedVideoAdClosed() {
        onClosed();
    }
}
