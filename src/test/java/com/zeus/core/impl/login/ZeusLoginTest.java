/*
 * Tests the login SDK through UserLoginManager and LoginManager on top of AndroidCoreActivity. The
 * cases cover the LoginActivity prompt and its phone dialog, channel login, session refresh, guest
 * login, phone binding, failure codes and custom login. Each test starts the game with policy
 * consent and clears LoginManager's static state. It then switches SDK options by writing into the
 * app's manifest metaData before the calls that read them. Every answer goes into one list as
 * "dependable:<id>", "guest:<id>" or "<code> <msg>". SMS codes are read from the log tag SMS, and
 * the main looper is idled after each action whose work is posted.
 */
package com.zeus.core.impl.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import calvezo.match3free.android.offcial.R;
import com.pridelor.core.AndroidCoreActivity;
import com.pridelor.sdk.GameSdk;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.internal.login.entity.LoginInfo;
import com.zeus.core.impl.utils.UUIDUtils;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;
import com.zeus.user.impl.login.callback.UserLoginManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZeusLoginTest {
    /**
     * Answers in arrival order; tests index into this list, so each earlier answer fixes the
     * position of the next.
     */
    private final List<String> answers = new ArrayList<>();
    private final OnLoginListener listener = new OnLoginListener() {
        @Override public void onLoginSuccess(UserInfo user) {
            answers.add((user.isDependableUserId() ? "dependable:" : "guest:") + user.getUserId());
        }

        @Override public void onLoginFailed(int code, String msg) { answers.add(code + " " + msg); }
    };
    /**
     * Routes LoginManager's Callback to the same listener, so calls made straight on LoginManager
     * add answers in the same format.
     */
    private final Callback<UserInfo> callback = new Callback<UserInfo>() {
        @Override public void onSuccess(UserInfo user) { listener.onLoginSuccess(user); }

        @Override public void onFailed(int code, String msg) { listener.onLoginFailed(code, msg); }
    };
    private AndroidCoreActivity game;
    private Bundle config;
    private ConnectivityManager network;

    @Before
    public void startTheGameWithConsent() {
        game = Robolectric.buildActivity(AndroidCoreActivity.class).setup().get();
        GameSdk.getInstance().SetAgreePolicy(true);
        // The manifest metaData is read through the shadow package manager. Tests change it in
        // place to turn options such as is_phone_login, ZEUS_PAY_CHANNEL, ZEUS_OFFLINE_GAME,
        // ZEUS_APP_KEY and ZEUS_LOGIN_PLUGIN on or off for later calls.
        config = shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData;
        network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        forgetLogin();
    }

    /** LoginManager's state outlives a test, as it outlives a login in the app. */
    private static void forgetLogin() {
        // The callback is cleared first, so the failure call that drops the current login below
        // reaches no listener and adds no answer.
        LoginManager.loginCallback = null;
        LoginManager.onLoginFailed(0, "", false, false);
        LoginManager.dialogShowing = false;
        UserLoginManager.setCustomLogin(false);
        LoginService.cachedToken = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // Robolectric's getNextStartedActivity removes the intent it returns and gives null when
        // no activity was started, so each start is seen once.
        return shadowOf(game.getApplication()).getNextStartedActivity();
    }

    /** Android opens the login activity the SDK started; its dialog is the latest. */
    private ActivityController<LoginActivity> openPrompt() {
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the activity's lifecycle, which shows its dialog, so the dialog can then be
        // fetched as the latest one.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup();
    }

    private static TextView view(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /** Asks for a code and returns the one the SMS brought. */
    private static String sendCode(Dialog dialog, String phone) {
        view(dialog, R.id.zeus_dialog_phone_login_number).setText(phone);
        view(dialog, R.id.zeus_dialog_phone_login_code_get).performClick();
        idle();
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMS");
        // The code is the last 6 characters of the newest SMS log message.
        String text = sms.get(sms.size() - 1).msg;
        return text.substring(text.length() - 6);
    }

    private static void enter(Dialog dialog, String code) {
        view(dialog, R.id.zeus_dialog_phone_login_code).setText(code);
        view(dialog, R.id.zeus_dialog_phone_login_enter).performClick();
        idle();
    }

    private static boolean logged(String text) {
        // Searches every log message for the text as a substring, whatever its tag.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void loginPromptsForThePhoneOrUsesTheChannelOrRefreshesTheSession() {
        // Stored login info may lack a user id; the prompt opens all the same.
        LoginStorage.saveLoginInfo(game, new LoginInfo());
        UserLoginManager.login(game, listener);
        idle();
        openPrompt();
        // The prompt only opens; no answer arrives until the user acts in it.
        assertTrue(answers.isEmpty());

        forgetLogin();
        // With is_phone_login off, login goes through the channel and answers with a dependable id
        // without a prompt.
        config.putBoolean("is_phone_login", false);
        UserLoginManager.login(game, listener);
        idle();
        String channelUser = answers.get(0);
        assertTrue(channelUser.startsWith("dependable:"));

        forgetLogin();
        config.putString("ZEUS_PAY_CHANNEL", "chaos");
        UserLoginManager.login(game, listener);
        idle();
        // With ZEUS_PAY_CHANNEL set to "chaos", login returns the same user as before and logs
        // refresh_token_success.
        assertEquals(channelUser, answers.get(1));
        assertTrue(logged("refresh_token_success"));

        // A session the server does not know: auth goes on with the channel login.
        forgetLogin();
        LoginStorage.saveSessionToken(game, "unknown");
        UserLoginManager.login(game, listener);
        idle();
        // The refresh of the saved "unknown" token fails with code 203, and the channel login that
        // follows still returns the same user.
        assertEquals(channelUser, answers.get(2));
        assertTrue(logged("[refresh login info failed] code=203"));
    }

    @Test
    public void guestLoginSignsTheDeviceInAutomatically() {
        // Before any login the uid is the device UUID; after guest login the current login's token
        // equals that uid.
        assertEquals(UUIDUtils.getUUID(game), LoginManager.getUid(game));
        UserLoginManager.guestLogin(game, listener);
        idle();
        assertTrue(answers.get(0).startsWith("guest:"));
        assertTrue(LoginManager.isAuth());
        assertEquals(LoginManager.getCurrentLogin().getToken(), LoginManager.getUid(game));
    }

    @Test
    public void bindAccountBindsAPhoneToTheGuestInTheDialog() {
        UserLoginManager.guestLogin(game, listener);
        idle();
        UserLoginManager.bindAccount(game, listener);
        idle();
        ActivityController<LoginActivity> host = openPrompt();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In bind mode the dialog's title reads 绑定手机号 and its button reads 绑定.
        assertEquals("绑定手机号", view(dialog, R.id.zeus_dialog_phone_login_title).getText().toString());
        assertEquals("绑定", view(dialog, R.id.zeus_dialog_phone_login_enter).getText().toString());

        enter(dialog, sendCode(dialog, "13900139000"));
        // The prefix "guest:" is 6 characters long, so substring(6) is the guest's id, and after
        // binding the same id comes back as dependable.
        assertEquals("dependable:" + answers.get(0).substring(6), answers.get(1));
        assertTrue(host.get().isFinishing());
        assertTrue(LoginManager.isDependableUserId());
    }

    @Test
    public void loginWithChannelSignsTheChannelUserIn() {
        // A channel user given with an id, a name and an empty third field signs in as dependable.
        LoginManager.loginWithChannel(new ChannelUserInfo("wx-1", "Ann", ""), callback);
        idle();
        assertTrue(answers.get(0).startsWith("dependable:"));
        assertTrue(LoginManager.isAuth());
    }

    @Test
    public void offlineGameSignsInAtStartAndAnInterruptedPromptReturnsOnResume() {
        // The second game activity signs in when it starts, opening the prompt without any login
        // call.
        ActivityController<AndroidCoreActivity> restart = Robolectric.buildActivity(AndroidCoreActivity.class).setup();
        idle();
        ActivityController<LoginActivity> host = openPrompt();
        // The system drops the login activity while the game is in the background.
        host.pause().stop().destroy();
        // Resuming the game and waiting 500 ms of looper time opens the prompt again.
        restart.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        openPrompt();
    }

    @Test
    public void phoneDialogFiltersChecksCountsDownAndLogsIn() {
        UserLoginManager.login(game, listener);
        idle();
        ActivityController<LoginActivity> host = openPrompt();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.zeus_dialog_phone_login_number);
        TextView getCode = view(dialog, R.id.zeus_dialog_phone_login_code_get);
        assertEquals("手机号登录", view(dialog, R.id.zeus_dialog_phone_login_title).getText().toString());
        // The number field keeps only digits, up to 11: "138-0013 8000 99" has 13 digits and keeps
        // "13800138000". The code field keeps up to 6 digits: "12a34567" becomes "123456".
        number.setText("138-0013 8000 99");
        assertEquals("13800138000", number.getText().toString());
        view(dialog, R.id.zeus_dialog_phone_login_code).setText("12a34567");
        assertEquals("123456", view(dialog, R.id.zeus_dialog_phone_login_code).getText().toString());

        // Checks run in this order: an empty number gives 请填写手机号码, a 10-digit number gives
        // 手机号码不正确, and no network gives 网络异常，请检查网络连接. None of them disables the button.
        number.setText("");
        getCode.performClick();
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        number.setText("1380013800");
        getCode.performClick();
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        number.setText("13800138000");
        getCode.performClick();
        assertEquals("网络异常，请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isEnabled());
        shadowOf(network).setActiveNetworkInfo(connected);

        String code = sendCode(dialog, "13800138000");
        // After a code is sent, the button shows 60s and is disabled, then counts down by one each
        // second. After 60 seconds in all it shows 获取验证码 again and is enabled.
        assertEquals("60s", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        enter(dialog, "");
        assertEquals("请填写短信验证码", ShadowToast.getTextOfLatestToast());
        // The last digit is raised by one modulo 10, so a code ending in 9 ends in 0 instead. The
        // wrong code gives 验证码错误 and the dialog stays open; the right code closes it and finishes
        // the login activity.
        enter(dialog, code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        enter(dialog, code);
        assertFalse(dialog.isShowing());
        assertTrue(host.get().isFinishing());
        assertTrue(answers.get(0).startsWith("dependable:"));
    }

    @Test
    public void closingThePhoneDialogFallsBackToAutoLogin() {
        UserLoginManager.login(game, listener);
        idle();
        ActivityController<LoginActivity> host = openPrompt();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Closing the phone dialog finishes the login activity and logs in as a guest.
        ShadowDialog.getLatestDialog().findViewById(R.id.zeus_dialog_phone_login_close).performClick();
        idle();
        assertTrue(host.get().isFinishing());
        assertTrue(answers.get(0).startsWith("guest:"));
    }

    @Test
    public void authNeedsNetworkAndConsentAndReportsFailuresAs201() {
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        UserLoginManager.login(game, listener);
        shadowOf(network).setActiveNetworkInfo(connected);
        GameSdk.getInstance().SetAgreePolicy(false);
        UserLoginManager.login(game, listener);
        GameSdk.getInstance().SetAgreePolicy(true);
        idle();
        // Both refusals arrive in call order: -4 without network, then -6 without consent.
        assertEquals(List.of("-4 网络异常", "-6 未同意隐私协议"), answers);
        // An online game refuses the auto login, quietly when no one asks for the answer.
        config.putBoolean("ZEUS_OFFLINE_GAME", false);
        // answers keeps only three entries before the next failure, which is index 3, so this auto
        // login added nothing.
        LoginService.autoLogin(game, null);
        config.putBoolean("ZEUS_OFFLINE_GAME", true);

        // A failed login after a guest login leaves nothing of the guest behind.
        UserLoginManager.guestLogin(game, listener);
        idle();
        config.putString("ZEUS_APP_KEY", "");
        LoginManager.loginWithChannel(new ChannelUserInfo("wx-1", "Ann", ""), callback);
        // Index 3 follows the two refusals and the guest login. With an empty app key the channel
        // login fails as 201, wrapping code 204, before any idle.
        assertEquals("201 code=204,msg=[third login failed] app key is null.", answers.get(3));
        assertFalse(LoginManager.isAuth());
        assertNull(LoginManager.getCurrentLogin());
        assertNull(LoginManager.getUserName());
        assertEquals(0, LoginManager.getLongUserId());
    }

    @Test
    public void bindIsRefusedForADependableUserAndACancelledBindKeepsTheGuest() {
        LoginManager.loginWithChannel(new ChannelUserInfo("wx-1", "Ann", ""), callback);
        idle();
        UserLoginManager.bindAccount(game, listener);
        // A dependable user's bind is refused at once with 303 不支持账号绑定, and no prompt opens.
        assertEquals("303 不支持账号绑定", answers.get(1));

        forgetLogin();
        UserLoginManager.guestLogin(game, listener);
        idle();
        UserLoginManager.bindAccount(game, listener);
        idle();
        ActivityController<LoginActivity> host = openPrompt();
        ShadowDialog.getLatestDialog().findViewById(R.id.zeus_dialog_phone_login_close).performClick();
        idle();
        // Index 3 follows the channel login, the refusal and the guest login. Closing the bind
        // dialog answers 303 取消手机号码绑定 and keeps the guest signed in.
        assertEquals("303 code=303 ,msg=取消手机号码绑定", answers.get(3));
        assertTrue(host.get().isFinishing());
        assertTrue(LoginManager.isAuth());
    }

    @Test
    public void customLoginSkipsTheStartAndThePrompt() {
        // With ZEUS_LOGIN_PLUGIN set to "chaos" and custom login on, a new game starts no login
        // activity and signs no one in.
        config.putString("ZEUS_LOGIN_PLUGIN", "chaos");
        UserLoginManager.setCustomLogin(true);
        Robolectric.buildActivity(AndroidCoreActivity.class).setup();
        idle();
        assertNull(nextStarted());
        assertFalse(LoginManager.isAuth());

        UserLoginManager.login(game, listener);
        idle();
        assertNull(nextStarted());
        // A later login still starts nothing and answers as a guest.
        assertTrue(answers.get(0).startsWith("guest:"));
    }
}
