/*
 * Stand-in for the IronSource ads SDK: what it reports about its interstitial.
 */
package com.ironsource.mediationsdk;

public interface InterstitialListener {
    void onInterstitialAdReady();

    void onInterstitialAdLoadFailed(int errorCode);

    void onInterstitialAdShowSucceeded();

    void onInterstitialAdImpression(double revenue);

    void onInterstitialAdClosed();
}
