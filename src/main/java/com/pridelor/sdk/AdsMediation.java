/*
 * Static front for an ad platform loaded by reflection. It forwards load, show and availability
 * calls to that platform and relays ad events to the Unity object "ads" through UnityMessage.
 * initMediation must run first: until it finds the platform class, every call does nothing or
 * reports 0. Ad unit IDs are read through MetaData when the class loads. Behaviour splits by
 * mediation type: IronSource units are set up at init, while Admob interstitials are created on
 * each load call under two keys.
 */
package com.pridelor.sdk;

import android.app.Activity;
import android.util.Log;

import com.pridelor.sdk.ads.IAdPlatform;
import com.pridelor.sdk.ads.JAdListener;
import com.pridelor.sdk.ads.JMediationType;
import com.pridelor.utils.MetaData;
import com.pridelor.utils.Reflection;
import com.pridelor.utils.UnityMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdsMediation {

  private static String AD_UNITY_OBJECT = "ads";
  private static Activity activity = null;
  private static IAdPlatform JAd = null;
  private static List<String> KeyOrderIntertitialStaticFirst = new ArrayList<String>();
  private static List<String> KeyOrderIntertitialVideoFirst = new ArrayList<String>();
  private static String Key_In_Static = "key_in_static";
  private static String Key_In_Video = "key_in_Video";
  private static String Log_Tag = "AdsMed";
  private static JMediationType myMediationType = JMediationType.None;
  private static String RewardVideo_Ad_Unit_ID;
  private static String Static_Ad_Unit_ID;
  private static String Video_Ad_Unit_ID;
  private static String IronSource_App_ID;
  /**
   * Reward-video events: close and reward become Unity messages, impression revenue is sent with
   * ad type "reward", and load results are only logged.
   */
  public static JAdListener rewardVideoListener = new JAdListener() {
    public void onAdClosed() {
      Log.d(Log_Tag, "onRewardedVideoAdClosed");
      SendRewardVideoClose();
    }

    public void onAdFailedToLoad(int error) {
      Log.d(Log_Tag, "onRewardedVideoFailedToLoad:" + error);
    }

    public void onAdLoaded() {
      Log.d(Log_Tag, "onRewardedVideoLoadedSuccess");
    }

    public void onAdStarted() {
      Log.d(Log_Tag, "onRewardedVideoStarted");
    }

    public void onImpressionSuccess(Double revenue) {
      SendImpressionSuccess("reward",revenue);
    }

    public void onReward() {
      Log.d(Log_Tag, "onRewardedVideoReward");
      SendRewardVideoOnRewarded();
    }
  };
  /**
   * Interstitial events: an impression reports show success and closing reports dismissal.
   * Impression revenue is sent with ad type "intertitial".
   */
  public static JAdListener intertitialListener = new JAdListener() {
    public void onAdClosed() {
      Log.d(Log_Tag, "onIntertitialAdClosed");
      SendInterstitialDidDismissScreen();
    }

    public void onAdFailedToLoad(int error) {
      Log.d(Log_Tag, "onIntertitialFailedToLoad:" + error);
    }

    public void onAdImpression() {
      Log.d(Log_Tag, "onIntertitialAdShowSuccess");
      SendInterstitialShowSuccess();
    }

    public void onAdLoaded() {
      Log.d(Log_Tag, "onIntertitialLoadedSuccess");
    }

    public void onImpressionSuccess(Double revenue) {
      SendImpressionSuccess("intertitial",revenue);
    }
  };

  /**
   * Revenue is sent as a string. A null revenue throws inside the try and is only logged, so Unity
   * receives nothing.
   */
  private static void SendImpressionSuccess(String adType,Double revenue)
  {
    Log.d(Log_Tag," send OnImpressionSuccess");
    try {
      JSONObject object = new JSONObject();
      object.put("adtype",adType);
      object.put("revenue",revenue.toString());
      UnityMessage.SendToUnity(AD_UNITY_OBJECT,"OnImpressionSuccess",object.toString());
    }catch (Exception e)
    {
      Log.w(Log_Tag,"send onImpressionSuccess data error:"+e);
    }

  }

  private static void SendInterstitialDidDismissScreen() {
    Log.d(Log_Tag," send OnInterstitialVideoAdClosed");
    UnityMessage.SendToUnity(AD_UNITY_OBJECT, "OnInterstitialVideoAdClosed", "");
  }

  private static void SendInterstitialShowSuccess() {
    Log.d(Log_Tag," send OnInterstitialVideoShowSuccess");
    UnityMessage.SendToUnity(AD_UNITY_OBJECT, "OnInterstitialVideoShowSuccess", "");
  }

  private static void SendRewardVideoClose() {
    Log.d(Log_Tag," send OnRewardVedioAdClosed");
    UnityMessage.SendToUnity(AD_UNITY_OBJECT, "OnRewardVedioAdClosed", "");
  }

  private static void SendRewardVideoOnRewarded() {
    Log.d(Log_Tag," send OnRewardVideoAdRewarded");
    UnityMessage.SendToUnity(AD_UNITY_OBJECT, "OnRewardVideoAdRewarded", "");
  }

  static {
    RewardVideo_Ad_Unit_ID = MetaData.getStringValueFromMetaData("RewardVideo_Ad_Unit_ID");
    Static_Ad_Unit_ID = MetaData.getStringValueFromMetaData("Static_Ad_Unit_ID");
    Video_Ad_Unit_ID = MetaData.getStringValueFromMetaData("Video_Ad_Unit_ID");
    IronSource_App_ID = MetaData.getStringValueFromMetaData("IronSource_App_ID");
    KeyOrderIntertitialStaticFirst.add(Key_In_Static);
    KeyOrderIntertitialStaticFirst.add(Key_In_Video);
    KeyOrderIntertitialVideoFirst.add(Key_In_Video);
    KeyOrderIntertitialVideoFirst.add(Key_In_Static);
  }

  public static int getCountInterstitialDisplay() {
    if (JAd != null) {
      return JAd.getCountInterstitialDisplay();
    }
    return 0;
  }

  /**
   * The platform class is looked up by name, so if it is absent JAd stays null. Only IronSource
   * sets up units here, in this order: mediation type, listeners, init with the app ID, then a
   * first interstitial load. For other types this only records the type and turns debug off.
   */
  public static void initMediation(JMediationType mediationType, Activity activity) {
    myMediationType = mediationType;
    AdsMediation.activity = activity;
    Object object = Reflection.createDefaultInstance("com.pridelor.sdk.ads.JAdPlatform");
    if (object != null) {
      JAd = (IAdPlatform) object;
    }
    if (JAd != null) {
      JAd.setDebug(false);
      Log.d(Log_Tag,"init "+myMediationType.toString());
      if (myMediationType == JMediationType.IronSource) {
        JAd.initMediationType(activity, myMediationType);
        JAd.createInterstitial("", intertitialListener,"ironsource_interstitial");
        JAd.createRewardVideo("", rewardVideoListener,"ironsource_rewardvideo");
        JAd.init(myMediationType, activity, IronSource_App_ID);
        JAd.loadInterstitial();
      }
    }
  }

  /**
   * Returns 1 or 0 rather than a boolean; 0 also covers a missing platform.
   */
  public static int interstitialEnable() {
    if (JAd != null && JAd.existInterstitialPlayEnable()) {
      return 1;
    }
    return 0;
  }

  /**
   * Admob only: a fresh interstitial is created under Key_In_Static on each call, without
   * intertitialListener, and then loaded.
   */
  public static void loadADInterstitialStatic() {
    if (JAd != null) {
      if (myMediationType == JMediationType.Admob) {
        JAd.createInterstitial(Static_Ad_Unit_ID, null, Key_In_Static);
        JAd.loadInterstitial(Key_In_Static);
      }
    }
  }

  /**
   * Same as the static variant, but uses Video_Ad_Unit_ID under Key_In_Video.
   */
  public static void loadADInterstitialVideo() {
    if (JAd != null) {
      if (myMediationType == JMediationType.Admob) {
        JAd.createInterstitial(Video_Ad_Unit_ID, null, Key_In_Video);
        JAd.loadInterstitial(Key_In_Video);
      }
    }
  }

  /**
   * Unlike interstitials, this runs for every mediation type, recreating the reward video with
   * rewardVideoListener before loading it.
   */
  public static void loadADRewardVideo() {
    if (JAd != null) {
      JAd.createRewardVideo(RewardVideo_Ad_Unit_ID, rewardVideoListener,"RewardVideo");
      JAd.loadRewardVideo();
    }
  }

  public static void onDestroy() {
    if (JAd != null) {
      JAd.onDestroy();
    }
  }

  public static void onPause() {
    if (JAd != null) {
      JAd.onPause();
    }
  }

  public static void onResume() {
    if (JAd != null) {
      JAd.onResume();
    }
  }

  /**
   * Start and stop are not forwarded to the platform.
   */
  public static void onStart() {
  }

  public static void onStop() {
  }

  /**
   * The logged value and the returned value come from two separate existRewardVideoPlayEnable
   * calls.
   */
  public static int rewardVideoEnable() {
    if(JAd != null)
    {
      Log.d(Log_Tag,"ads is reward enable: "+ JAd.existRewardVideoPlayEnable());
      if(JAd.existRewardVideoPlayEnable())
      {
        return 1;
      }
    }
    return 0;
  }

  public static void setAudioMuted(boolean muted) {
    if (JAd != null) {
      JAd.setAudioMuted(muted);
    }
  }

  /**
   * Admob plays from the key order list chosen by staticFirst. IronSource ignores the flag and
   * plays its single interstitial. None does nothing.
   */
  public static void showADInterstitial(final boolean staticFirst) {
    if (JAd != null) {
      if (myMediationType == JMediationType.Admob) {
        if (staticFirst) {
          JAd.playInterstitial(KeyOrderIntertitialStaticFirst);
        } else {
          JAd.playInterstitial(KeyOrderIntertitialVideoFirst);
        }
      }
      else if (myMediationType == JMediationType.IronSource) {
        JAd.playInterstitial();
      }
    }
  }

  /**
   * No availability check is made here; callers can call rewardVideoEnable first.
   */
  public static void showADRewardVideo() {
    if (JAd != null) {
      JAd.playRewardVideo();
    }
  }
}
