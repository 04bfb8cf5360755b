/*
 * Stand-in for the IronSource ads SDK: what it reports about its rewarded video.
 */
package com.ironsource.mediationsdk;

public interface RewardedVideoListener {
    void onRewardedVideoAdReady();

    void onRewardedVideoAdLoadFailed(int errorCode);

    void onRewardedVideoAdStarted();

    void onRewardedVideoAdImpression(double revenue);

    void onRewardedVideoAdRewarded();

    void onRewardedVideoAdClosed();
}
