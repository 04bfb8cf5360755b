/*
 * Contract for an ad backend. It covers setup with a mediation choice and an app key, audio
 * muting, and create, load, readiness and play calls for interstitials and rewarded videos. It
 * also covers an interstitial display count and forwarding of activity lifecycle events.
 */
package com.pridelor.sdk.ads;

import android.app.Activity;

import java.util.List;

public interface IAdPlatform {

    void init(JMediationType mediationType, Activity activity, String appKey);

    void setAudioMuted(boolean mute);

    void initMediationType(Activity activity, JMediationType mediationType);

    void loadInterstitial(String key);

    void loadInterstitial();

    /**
     * Takes a list of slot keys, played in that order, unlike the no-argument overload.
     */
    void playInterstitial(List<String> keyOrder);

    void playInterstitial();

    boolean existInterstitialPlayEnable();

    boolean createInterstitial(String placementID, JAdListener adListener, String key);

    int getCountInterstitialDisplay();

    void loadRewardVideo();

    void playRewardVideo();

    boolean existRewardVideoPlayEnable();

    boolean createRewardVideo(String placementID, JAdListener adListener, String key);

    void onPause();

    void onResume();

    void onDestroy();

    void setDebug(boolean debug);
}
