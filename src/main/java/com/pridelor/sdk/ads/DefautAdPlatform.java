/*
 * Implements IAdPlatform with empty bodies: every setup, lifecycle, load and play call returns at
 * once and does nothing. Every query reports that nothing is available, so callers see create
 * calls fail and no ad ever ready.
 */
package com.pridelor.sdk.ads;

import android.app.Activity;

import java.util.List;

public class DefautAdPlatform implements IAdPlatform {
    @Override
    public void init(JMediationType mediationType, Activity activity, String appKey) {

    }

    @Override
    public void setAudioMuted(boolean mute) {

    }

    @Override
    public void initMediationType(Activity activity, JMediationType mediationType) {

    }


    @Override
    public void loadInterstitial(String key) {

    }

    @Override
    public void loadInterstitial() {

    }

    @Override
    public void playInterstitial(List<String> keyOrder) {

    }

    @Override
    public void playInterstitial() {

    }

    @Override
    public boolean existInterstitialPlayEnable() {
        // Always false, so no interstitial ever counts as ready to play.
        return false;
    }

    @Override
    public boolean createInterstitial(String placementID, JAdListener adListener, String key) {
        // Returns false without using adListener, so no listener callback ever fires.
        return false;
    }

    @Override
    public int getCountInterstitialDisplay() {
        // Always 0, since nothing is ever shown.
        return 0;
    }

    @Override
    public void loadRewardVideo() {

    }

    @Override
    public void playRewardVideo() {

    }

    @Override
    public boolean existRewardVideoPlayEnable() {
        return false;
    }

    @Override
    public boolean createRewardVideo(String placementID, JAdListener adListener, String key) {
        return false;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void setDebug(boolean debug) {

    }
}
