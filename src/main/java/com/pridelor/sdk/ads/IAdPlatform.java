/*
 * Contract for an ad backend. It covers setup with a mediation choice and a test device ID, audio
 * muting, and create, load, readiness and play calls for interstitials and rewarded videos. It
 * also covers an interstitial display count and forwarding of activity lifecycle events.
 */
package com.pridelor.sdk.ads;

import android.app.Activity;

import java.util.List;

public interface IAdPlatform {

    void init(JMediationType mediationType, Activity activity, String testDeviceID);

    void setAudioMuted(boolean mute);

    void initMediationType(Activity activity, JMediationType mediationType);

    void loadInterstitial(String placementID);

    void loadInterstitial();

    /**
     * Takes a list of placement IDs, unlike the no-argument overload.
     */
    void playInterstitial(List<String> placementIDList);

    void playInterstitial();

    boolean existInterstitialPlayEnable();

    boolean createInterstitial(String placementID, final JAdListener adListener, String testDeviceID);

    int getCountInterstitialDisplay();

    void loadRewardVideo();

    void playRewardVideo();

    boolean existRewardVideoPlayEnable();

    boolean createRewardVideo(String placementID, JAdListener adListener, String testDeviceID);

    void onPause();

    void onResume();

    void onDestroy();

    void setDebug(boolean debug);
}
