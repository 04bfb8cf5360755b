/*
 * Stand-in for the IronSource ads SDK (an ad mediation network). It holds one interstitial and
 * one rewarded video for the app key given at init: a load fills when that key is not empty,
 * otherwise it fails with an error code. A shown ad reports its impression with a revenue (the
 * format's rate per thousand impressions), the rewarded video also its reward, then its close.
 * While the app is paused shows are refused. Callbacks run at once on the caller's thread.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

public class IronSource {
    private static final String TAG = "IronSource";
    private static final int NO_APP_KEY = 1;
    private static final double INTERSTITIAL_ECPM = 4.0;
    private static final double REWARDED_VIDEO_ECPM = 12.0;

    private static String appKey = "";
    private static boolean paused = false;
    private static boolean muted = false;
    private static boolean interstitialReady = false;
    private static boolean rewardedVideoReady = false;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;

    public static void init(Activity activity, String appKey) {
        IronSource.appKey = appKey == null ? "" : appKey;
        interstitialReady = false;
        rewardedVideoReady = false;
        Log.d(TAG, "init " + IronSource.appKey);
    }

    public static void onPause(Activity activity) {
        paused = true;
    }

    public static void onResume(Activity activity) {
        paused = false;
    }

    public static void setAudioMuted(boolean mute) {
        muted = mute;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static boolean isRewardedVideoReady() {
        return rewardedVideoReady;
    }

    public static void loadInterstitial() {
        interstitialReady = !appKey.isEmpty();
        if (interstitialReady) {
            interstitialListener.onInterstitialAdReady();
        } else {
            interstitialListener.onInterstitialAdLoadFailed(NO_APP_KEY);
        }
    }

    public static void loadRewardedVideo() {
        rewardedVideoReady = !appKey.isEmpty();
        if (rewardedVideoReady) {
            rewardedVideoListener.onRewardedVideoAdReady();
        } else {
            rewardedVideoListener.onRewardedVideoAdLoadFailed(NO_APP_KEY);
        }
    }

    public static void showInterstitial() {
        if (!canShow(interstitialReady, "interstitial")) {
            return;
        }
        interstitialReady = false;
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdImpression(INTERSTITIAL_ECPM / 1000);
        interstitialListener.onInterstitialAdClosed();
    }

    public static void showRewardedVideo() {
        if (!canShow(rewardedVideoReady, "rewarded video")) {
            return;
        }
        rewardedVideoReady = false;
        rewardedVideoListener.onRewardedVideoAdStarted();
        rewardedVideoListener.onRewardedVideoAdImpression(REWARDED_VIDEO_ECPM / 1000);
        rewardedVideoListener.onRewardedVideoAdRewarded();
        rewardedVideoListener.onRewardedVideoAdClosed();
    }

    private static boolean canShow(boolean ready, String format) {
        boolean can = ready && !paused;
        Log.d(TAG, (can ? "show " : "cannot show ") + format + (muted ? ", sound off" : ""));
        return can;
    }
}
