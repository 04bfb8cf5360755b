/*
 * The ad platform AdsMediation creates by name. Each slot is a JAdNode kept under the key the
 * caller passes as the third argument of createInterstitial / createRewardVideo; creating under
 * a key again replaces that slot. Slots are filled from
 * IronSource once initMediationType chose it, otherwise from Google Mobile Ads (Admob), over the
 * Unity activity when no activity was given. The no-argument interstitial calls work on the
 * interstitial created under IronSource; under Admob any loaded interstitial slot makes one
 * playable. The reward-video calls on the reward video created last.
 * A slot without a listener gets a blank one, so its ad still plays and counts. Mute, pause and
 * resume go to the network in use; destroy drops every loaded ad.
 */
package com.pridelor.sdk.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JAdPlatform implements IAdPlatform {
    private static final String Log_Tag = "JAD";

    private Activity activity = null;
    private JMediationType mediationType = JMediationType.None;
    private final Map<String, JAdNode> nodes = new HashMap<String, JAdNode>();
    private JAdNode interstitial = null;
    private JAdNode rewardVideo = null;
    private int countInterstitialDisplay = 0;
    private boolean debug = false;

    public JAdPlatform() {
    }

    /**
     * AdsMediation passes the IronSource app id as the third argument.
     */
    @Override
    public void init(JMediationType mediationType, Activity activity, String appKey) {
        initMediationType(activity, mediationType);
        if (mediationType == JMediationType.IronSource) {
            IronSource.init(activity, appKey);
        } else {
            MobileAds.initialize(activity);
        }
    }

    @Override
    public void setAudioMuted(boolean mute) {
        if (mediationType == JMediationType.IronSource) {
            IronSource.setAudioMuted(mute);
        } else {
            MobileAds.setAppMuted(mute);
        }
    }

    @Override
    public void initMediationType(Activity activity, JMediationType mediationType) {
        this.activity = activity;
        this.mediationType = mediationType;
    }

    @Override
    public void loadInterstitial(String key) {
        load(nodes.get(key));
    }

    @Override
    public void loadInterstitial() {
        load(interstitial);
    }

    /**
     * Plays the first key of the list whose interstitial is loaded.
     */
    @Override
    public void playInterstitial(List<String> keyOrder) {
        for (String key : keyOrder) {
            JAdNode node = nodes.get(key);
            if (node != null && node.adType == JAdType.Interstitial && node.loadSuccess()) {
                play(node);
                return;
            }
        }
        Log.d(Log_Tag, "no interstitial loaded in " + keyOrder);
    }

    @Override
    public void playInterstitial() {
        play(interstitial);
    }

    @Override
    public boolean existInterstitialPlayEnable() {
        if (mediationType == JMediationType.IronSource) {
            return interstitial != null && interstitial.loadSuccess();
        }
        for (JAdNode node : nodes.values()) {
            if (node.adType == JAdType.Interstitial && node.loadSuccess()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean createInterstitial(String placementID, JAdListener adListener, String key) {
        JAdNode node = create(JAdType.Interstitial, placementID, adListener, key);
        if (mediationType == JMediationType.IronSource) {
            interstitial = node;
        }
        return true;
    }

    @Override
    public int getCountInterstitialDisplay() {
        return countInterstitialDisplay;
    }

    void onInterstitialDisplayed() {
        countInterstitialDisplay++;
    }

    @Override
    public void loadRewardVideo() {
        load(rewardVideo);
    }

    @Override
    public void playRewardVideo() {
        play(rewardVideo);
    }

    @Override
    public boolean existRewardVideoPlayEnable() {
        return rewardVideo != null && rewardVideo.loadSuccess();
    }

    @Override
    public boolean createRewardVideo(String placementID, JAdListener adListener, String key) {
        rewardVideo = create(JAdType.RewardVideo, placementID, adListener, key);
        return true;
    }

    @Override
    public void onPause() {
        if (mediationType == JMediationType.IronSource) {
            IronSource.onPause(activity);
        }
    }

    @Override
    public void onResume() {
        if (mediationType == JMediationType.IronSource) {
            IronSource.onResume(activity);
        }
    }

    @Override
    public void onDestroy() {
        for (JAdNode node : nodes.values()) {
            node.onDestroy();
        }
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
        for (JAdNode node : nodes.values()) {
            node.setDebug(debug);
        }
    }

    private JAdNode create(JAdType adType, String placementID, JAdListener adListener, String key) {
        Activity host = activity != null ? activity : UnityPlayer.currentActivity;
        JAdNode node;
        if (mediationType == JMediationType.IronSource) {
            node = new JIronSourceAd(this);
        } else {
            MobileAds.initialize(host);
            node = new JAdmobAd(this);
        }
        node.activity = host;
        node.adType = adType;
        node.placementID = placementID;
        node.key = key;
        node.jAdListener = adListener != null ? adListener : new JAdListener();
        node.setDebug(debug);
        nodes.put(key, node);
        return node;
    }

    private void load(JAdNode node) {
        if (node != null) {
            node.load();
        }
    }

    private void play(JAdNode node) {
        if (node != null && node.loadSuccess()) {
            Log.d(Log_Tag, "play " + node.key);
            node.playAd();
        } else {
            Log.d(Log_Tag, "nothing loaded to play");
        }
    }
}
