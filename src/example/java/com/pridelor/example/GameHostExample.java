/*
 * The start: launches AndroidCoreActivity under Robolectric as Android would, then does the Unity
 * scripts' part, calling each Java bridge as the game does. What each call returns is printed, and
 * the Unity stand-in prints every message Unity receives ("Unity <- object.method(text)").
 * Run: mvn -q test -Dtest=GameHostExample
 */
package com.pridelor.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import calvezo.match3free.android.offcial.R;
import com.pridelor.core.AndroidCoreActivity;
import com.pridelor.sdk.GameSdk;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.login.LoginActivity;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;
import com.zeus.user.impl.login.callback.UserLoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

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

        // 11-16. Zeus login, with consent given: guest login, account login, bind account with the
        // phone prompt, then a channel login.
        UserLoginManager.guestLogin(activity, answer("guestLogin"));
        shadowOf(Looper.getMainLooper()).idle();
        // While a login stands, account login answers with it at once.
        UserLoginManager.login(activity, answer("login"));
        shadowOf(Looper.getMainLooper()).idle();
        // Binding the guest opens the login activity with the phone dialog in binding mode.
        UserLoginManager.bindAccount(activity, answer("bindAccount"));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(LoginActivity.class, shadowOf(activity.getApplication()).getNextStartedActivity()).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        print("phone dialog", ((TextView) dialog.findViewById(R.id.zeus_dialog_phone_login_title)).getText());
        ((EditText) dialog.findViewById(R.id.zeus_dialog_phone_login_number)).setText("13800138000");
        dialog.findViewById(R.id.zeus_dialog_phone_login_code_get).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String sms = ShadowLog.getLogsForTag("SMS").get(0).msg;
        print("SMS", sms);
        ((EditText) dialog.findViewById(R.id.zeus_dialog_phone_login_code)).setText(sms.substring(sms.length() - 6));
        dialog.findViewById(R.id.zeus_dialog_phone_login_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginManager.loginWithChannel(new ChannelUserInfo("channel-user-42", "Ann", ""), new Callback<UserInfo>() {
            @Override public void onSuccess(UserInfo user) { print("loginWithChannel", user); }
            @Override public void onFailed(int code, String msg) { print("loginWithChannel", code + " " + msg); }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static OnLoginListener answer(String call) {
        return new OnLoginListener() {
            @Override public void onLoginSuccess(UserInfo user) { print(call, user); }
            @Override public void onLoginFailed(int code, String msg) { print(call, code + " " + msg); }
        };
    }
}
