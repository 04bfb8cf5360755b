/*
 * Robolectric tests drive the static AdsMediation calls and check the messages that reach Unity,
 * which the UnityMessages rule collects. Each test first launches AndroidCoreActivity, and the
 * enable flags and show calls are checked only after that launch. The four tests cover a reward
 * video before and after a load, an interstitial shown with no initMediation call, Admob
 * interstitials loaded as static and video, and direct JAdPlatform loads made with an empty id or
 * app key. Messages are compared by position, so the order in which they were sent is part of what
 * each test asserts.
 */
package com.pridelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridelor.core.AndroidCoreActivity;
import com.pridelor.core.UnityMessages;
import com.pridelor.sdk.ads.JAdListener;
import com.pridelor.sdk.ads.JAdPlatform;
import com.pridelor.sdk.ads.JMediationType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsMediationTest {
    /**
     * The rule gathers each message sent to Unity during a test; all() gives them as a list that
     * the tests read by index.
     */
    @Rule
    public UnityMessages unity = new UnityMessages();

    /**
     * setup() takes the activity through create, start and resume, so get() returns a running
     * activity.
     */
    private AndroidCoreActivity launch() {
        return Robolectric.buildActivity(AndroidCoreActivity.class).setup().get();
    }

    @Test
    public void rewardVideoPlaysOnceLoaded() {
        launch();
        // Before any load the reward video reports 0, and showing it sends nothing to Unity.
        assertEquals(0, AdsMediation.rewardVideoEnable());
        AdsMediation.showADRewardVideo();
        assertEquals(List.of(), unity.all());

        AdsMediation.loadADRewardVideo();
        assertEquals(1, AdsMediation.rewardVideoEnable());
        AdsMediation.showADRewardVideo();

        List<String> got = unity.all();
        // Only the prefix is compared, so any revenue written as "0." followed by digits passes.
        assertTrue(got.get(0).startsWith("ads.OnImpressionSuccess({\"adtype\":\"reward\",\"revenue\":\"0."));
        // After the impression, messages two and three must be the reward and then the close, in
        // that order.
        assertEquals(List.of("ads.OnRewardVideoAdRewarded()", "ads.OnRewardVedioAdClosed()"), got.subList(1, 3));
    }

    @Test
    public void ironSourceInterstitialShowsAndCounts() {
        launch();
        // With no initMediation call and no load, the interstitial already reports 1 right after
        // launch.
        assertEquals(1, AdsMediation.interstitialEnable());
        AdsMediation.showADInterstitial(false);

        List<String> got = unity.all();
        // One show sends three messages in this order: show success, an impression with adtype
        // "intertitial" as spelled in the message, then closed; the display count becomes 1.
        assertEquals("ads.OnInterstitialVideoShowSuccess()", got.get(0));
        assertTrue(got.get(1).startsWith("ads.OnImpressionSuccess({\"adtype\":\"intertitial\",\"revenue\":\"0."));
        assertEquals("ads.OnInterstitialVideoAdClosed()", got.get(2));
        assertEquals(1, AdsMediation.getCountInterstitialDisplay());
    }

    @Test
    public void admobPlaysTheKeysInTheOrderStaticFirstPicks() {
        AndroidCoreActivity activity = launch();
        // Once the mediation is switched to Admob nothing is loaded yet, so showing plays nothing
        // and the count stays 0.
        AdsMediation.initMediation(JMediationType.Admob, activity);
        AdsMediation.showADInterstitial(true);
        assertEquals(0, AdsMediation.getCountInterstitialDisplay());

        AdsMediation.loadADInterstitialStatic();
        AdsMediation.loadADInterstitialVideo();
        assertEquals(1, AdsMediation.interstitialEnable());
        // The log is cleared after both loads, so the JAD tag holds only the plays caused by the
        // two shows below.
        ShadowLog.clear();
        AdsMediation.showADInterstitial(true);
        AdsMediation.showADInterstitial(false);

        List<String> played = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JAD")) {
            played.add(item.msg);
        }
        // The show with true plays the static key and the show with false plays the video key;
        // both add to the count, which reaches 2.
        assertEquals(List.of("play key_in_static", "play key_in_Video"), played);
        assertEquals(2, AdsMediation.getCountInterstitialDisplay());
    }

    @Test
    public void aLoadWithoutUnitIdOrAppKeyDoesNotFill() {
        // Both platforms share one listener: the Admob reward video has an empty unit id, and the
        // IronSource interstitial is initialised with an empty app key. Each load fails once, so
        // the events are exactly two "failed" and no "closed".
        AndroidCoreActivity activity = launch();
        List<String> events = new ArrayList<>();
        JAdListener listener = new JAdListener() {
            @Override public void onAdFailedToLoad(int errorCode) { events.add("failed"); }
            @Override public void onAdClosed() { events.add("closed"); }
        };
        JAdPlatform admob = new JAdPlatform();
        admob.createRewardVideo("", listener, "reward");
        admob.loadRewardVideo();
        // Playing after a failed load adds no event and the video stays unplayable.
        admob.playRewardVideo();
        assertFalse(admob.existRewardVideoPlayEnable());

        JAdPlatform ironSource = new JAdPlatform();
        ironSource.initMediationType(activity, JMediationType.IronSource);
        ironSource.createInterstitial("", listener, "interstitial");
        ironSource.init(JMediationType.IronSource, activity, "");
        ironSource.loadInterstitial();
        ironSource.playInterstitial();
        assertFalse(ironSource.existInterstitialPlayEnable());
        assertEquals(List.of("failed", "failed"), events);
    }
}
