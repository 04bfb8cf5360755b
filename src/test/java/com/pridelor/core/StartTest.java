/*
 * Drives AndroidCoreActivity through Robolectric to check its link to the Zeus platform. Start-up
 * creates the GameSdk, an mmkv directory in the app's files dir, and registers the activity with
 * ZeusPlatform. Each lifecycle step reaches listeners on ActivityLifecycleManager in order.
 * GameSdk answers with the channel name, the policy flag and the exit confirmation. ShareMsg opens
 * a share chooser and tells Unity of success, or of cancel when it has no activity.
 */
package com.pridelor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;

import com.pridelor.sdk.GameSdk;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public UnityMessages unity = new UnityMessages();

    @Test
    public void startSetsUpTheSdkAndThePlatform() {
        AndroidCoreActivity activity = Robolectric.buildActivity(AndroidCoreActivity.class).setup().get();

        assertNotNull(activity.GetGameSdk());
        // The mmkv directory must exist after setup, so start-up has already prepared that
        // storage.
        assertTrue(new File(activity.getFilesDir(), "mmkv").isDirectory());
        // The platform keeps the activity that started last.
        assertEquals(activity, ZeusPlatform.getInstance().getActivity());
        // Reports the SDK level of the Robolectric runtime.
        assertEquals(Build.VERSION.SDK_INT, activity.GetAndroidVersion());
    }

    @Test
    public void lifecycleReachesThePlatform() {
        // Records each callback by name, adding the request code where there is one, so both order
        // and arguments are checked.
        List<String> seen = new ArrayList<>();
        // Registered before the activity is built, so the listener also hears the first start and
        // resume that setup causes.
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ActivityLifecycleAdapter() {
            @Override public void onStart() { seen.add("start"); }
            @Override public void onResume() { seen.add("resume"); }
            @Override public void onPause() { seen.add("pause"); }
            @Override public void onStop() { seen.add("stop"); }
            @Override public void onRestart() { seen.add("restart"); }
            @Override public void onNewIntent(Intent intent) { seen.add("intent"); }
            @Override public void onActivityResult(int request, int result, Intent data) { seen.add("result " + request); }
            @Override public void onRequestPermissionsResult(int request, String[] p, int[] g) { seen.add("permissions " + request); }
            @Override public void onConfigurationChanged(Configuration c) { seen.add("configuration"); }
            @Override public void onDestroy() { seen.add("destroy"); }
        });
        ActivityController<AndroidCoreActivity> controller = Robolectric.buildActivity(AndroidCoreActivity.class).setup();
        AndroidCoreActivity activity = controller.get();
        // Restart yields "restart" then a fresh "start" before "resume", as the expected list
        // shows.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        Intent request = new Intent("pick");
        // Request code 7 must come back in onActivityResult as "result 7".
        activity.startActivityForResult(request, 7);
        // Delivers a result with result code 0 and no data for the pending request.
        Shadows.shadowOf(activity).receiveResult(request, 0, null);
        activity.onRequestPermissionsResult(3, new String[0], new int[0]);
        activity.onConfigurationChanged(new Configuration());
        // Ends the list with pause, stop and destroy; onCreate is not recorded, so "start" comes
        // first.
        controller.pause().stop().destroy();

        // Start and resume appear twice: once from setup and once after restart.
        assertEquals(List.of("start", "resume", "pause", "stop", "restart", "start", "resume", "intent",
                "result 7", "permissions 3", "configuration", "pause", "stop", "destroy"), seen);
    }

    @Test
    public void platformAnswersChannelPolicyAndExit() {
        Robolectric.buildActivity(AndroidCoreActivity.class).setup();
        GameSdk sdk = GameSdk.getInstance();

        // The channel name this build reports.
        assertEquals("yunbu", sdk.GetChannelName());
        sdk.SetAgreePolicy(true);
        // A second activity start must not reset the agreement set just before.
        Robolectric.buildActivity(AndroidCoreActivity.class).setup();
        assertTrue(sdk.IsAgreePolicy());
        sdk.SetAgreePolicy(false);
        assertFalse(sdk.IsAgreePolicy());
        // A one-element array lets the lambda record the call.
        boolean[] confirmed = {false};
        // The exit confirmation runs before ExitGame returns, since the next line checks it at
        // once.
        sdk.ExitGame(() -> confirmed[0] = true);
        assertTrue(confirmed[0]);
    }

    @Test
    public void shareStartsTheChooserAndTellsUnity() {
        AndroidCoreActivity activity = Robolectric.buildActivity(AndroidCoreActivity.class).setup().get();

        GameSdk.getInstance().ShareMsg("Share", "Title", "Come and play", "");

        // The chooser wraps the send intent, which carries the message body as EXTRA_TEXT.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Come and play", send.getStringExtra(Intent.EXTRA_TEXT));
        // Success is reported as soon as the chooser starts, without waiting for the user.
        assertEquals("UICamera.OnNativeShareSuccess()", unity.last());

        // With the activity field cleared, ShareMsg has nothing to share from and must report a
        // cancel instead.
        ReflectionHelpers.setField(GameSdk.getInstance(), "mActivity", null);
        GameSdk.getInstance().ShareMsg("Share", "Title", "Come and play", "");
        assertEquals("UICamera.OnNativeShareCancel()", unity.last());
    }
}
