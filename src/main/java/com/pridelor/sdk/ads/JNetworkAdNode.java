/*
 * A slot filled from an ad network. It keeps the load status and tells the slot's listener what
 * the network reports; a shown ad is used up, a shown interstitial is counted by the platform,
 * and when a shown ad closes the next one is loaded while autoLoad is on.
 */
package com.pridelor.sdk.ads;

import android.util.Log;

abstract class JNetworkAdNode extends JAdNode {
    private final JAdPlatform platform;

    JNetworkAdNode(JAdPlatform platform) {
        this.platform = platform;
    }

    protected abstract void request();

    protected abstract void show();

    @Override
    public void load() {
        status = JAdStatus.Loading;
        log("load " + placementID);
        request();
    }

    @Override
    public void playAd() {
        if (loadSuccess()) {
            show();
        }
    }

    protected void onLoaded() {
        status = JAdStatus.LoadSuccess;
        log("loaded");
        jAdListener.onAdLoaded();
    }

    protected void onLoadFailed(int errorCode) {
        status = JAdStatus.LoadFailed;
        log("load failed: " + errorCode);
        jAdListener.onAdFailedToLoad(errorCode);
    }

    protected void onShown() {
        status = JAdStatus.None;
        if (adType == JAdType.Interstitial) {
            platform.onInterstitialDisplayed();
        }
        log("shown");
        jAdListener.onAdOpened();
        jAdListener.onAdImpression();
    }

    protected void onRevenue(double revenue) {
        jAdListener.onImpressionSuccess(revenue);
    }

    protected void onClosed() {
        completeCount++;
        log("closed");
        jAdListener.onAdClosed();
        if (autoLoad) {
            load();
        }
    }

    private void log(String event) {
        if (Debug) {
            Log.d(Log_Tag, key + ": " + event);
        }
    }
}
