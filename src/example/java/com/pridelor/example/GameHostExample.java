/*
 * The start: launches AndroidCoreActivity under Robolectric as Android would, then does the Unity
 * scripts' part, calling each Java bridge as the game does. What each call returns is printed, and
 * the Unity stand-in prints every message Unity receives ("Unity <- object.method(text)").
 * Run: mvn -q test -Dtest=GameHostExample
 */
package com.pridelor.example;

import com.pridelor.core.AndroidCoreActivity;
import com.pridelor.sdk.AdsMediation;
import com.pridelor.sdk.GameSdk;
import com.pridelor.sdk.ads.JMediationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameHostExample {

    private static void print(String call, Object answer) {
        System.out.println(call + " -> " + answer);
    }

    @Test
    public void run() {
        // 1. Start: Android launches the game's activity.
        ActivityController<AndroidCoreActivity> controller =
                Robolectric.buildActivity(AndroidCoreActivity.class).setup();
        AndroidCoreActivity activity = controller.get();
        GameSdk sdk = activity.GetGameSdk();
        print("GetAndroidVersion", activity.GetAndroidVersion());
        print("HasNotchInScreen", activity.HasNotchInScreen());

        // 2. Lifecycle: the game goes to the background and comes back.
        controller.pause().stop().restart().resume();
        print("lifecycle", "paused, stopped, restarted, resumed");

        // 3. Platform.
        print("GetChannelName", sdk.GetChannelName());
        sdk.SetAgreePolicy(true);
        print("SetAgreePolicy(true); IsAgreePolicy", sdk.IsAgreePolicy());
        sdk.ExitGame(() -> print("ExitGame", "OnConfirmExitGame"));

        // 4. Share.
        sdk.ShareMsg("Share with", "Match 3", "Come and play!", "");

        // 7/8. Ads: IronSource's rewarded video and interstitial from the start, then Admob's.
        print("rewardVideoEnable", AdsMediation.rewardVideoEnable());
        AdsMediation.loadADRewardVideo();
        print("loadADRewardVideo; rewardVideoEnable", AdsMediation.rewardVideoEnable());
        AdsMediation.showADRewardVideo();
        print("interstitialEnable", AdsMediation.interstitialEnable());
        AdsMediation.showADInterstitial(true);
        print("showADInterstitial(true); getCountInterstitialDisplay", AdsMediation.getCountInterstitialDisplay());
        AdsMediation.setAudioMuted(true);
        print("setAudioMuted(true)", "muted");
        AdsMediation.initMediation(JMediationType.Admob, activity);
        AdsMediation.loadADInterstitialStatic();
        AdsMediation.loadADInterstitialVideo();
        AdsMediation.showADInterstitial(true);
        AdsMediation.showADInterstitial(false);
        print("initMediation(Admob); load static and video; showADInterstitial(true), (false); "
                + "getCountInterstitialDisplay", AdsMediation.getCountInterstitialDisplay());
    }
}
