/*
 * The start: launches AndroidCoreActivity under Robolectric as Android would, then does the Unity
 * scripts' part, calling each Java bridge as the game does. What each call returns is printed, and
 * the Unity stand-in prints every message Unity receives ("Unity <- object.method(text)").
 * Run: mvn -q test -Dtest=GameHostExample
 */
package com.pridelor.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import calvezo.match3free.android.offcial.R;
import calvezo.match3free.android.offcial.wxapi.WXEntryActivity;
import com.pridelor.core.AndroidCoreActivity;
import com.pridelor.iap.yunbu.YunbuBillingHandler;
import com.pridelor.sdk.AdsMediation;
import com.pridelor.sdk.AntiAddiction;
import com.pridelor.sdk.GameSdk;
import com.pridelor.sdk.WeChatAndroid;
import com.pridelor.sdk.ads.JMediationType;
import com.prirara.pay.api.activity.MagicPayActivity;
import com.prirara.pay.api.activity.MagicQRPayActivity;
import com.prirara.pay.core.pay.PayParams2;
import com.prirara.pay.qrpay.QrPayController;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.login.LoginActivity;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;
import com.zeus.user.impl.login.callback.UserLoginManager;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * RobolectricTestRunner runs the test on a simulated Android framework inside the JVM, so
 * activities, dialogs, loopers and logs work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHostExample {

    /**
     * String concatenation turns the answer into text, so a null answer prints as "null" rather
     * than failing.
     */
    private static void print(String call, Object answer) {
        System.out.println(call + " -> " + answer);
    }

    /**
     * The steps run in one test because they share the activity built in step 1. Their numbers
     * follow the feature list, not the order they run in; step 5 runs before step 2.
     */
    @Test
    public void run() {
        // 1. Start: Android launches the game's activity.
        ActivityController<AndroidCoreActivity> controller =
                Robolectric.buildActivity(AndroidCoreActivity.class).setup();
        // setup() has already driven the activity through create, start and resume, so get()
        // returns a running activity.
        AndroidCoreActivity activity = controller.get();
        // The later platform, share and exit calls all go through this one GameSdk taken from the
        // activity.
        GameSdk sdk = activity.GetGameSdk();
        print("GetAndroidVersion", activity.GetAndroidVersion());
        // 5. Notch: checked by brand at start.
        print("HasNotchInScreen (brand " + android.os.Build.BRAND + ")", activity.HasNotchInScreen());

        // 2. Lifecycle: the game goes to the background and comes back.
        controller.pause().stop().restart().resume();
        // The controller runs those callbacks synchronously and in the order chained, so by this
        // print the activity is resumed again.
        print("lifecycle", "paused, stopped, restarted, resumed");

        // 3. Platform.
        print("GetChannelName", sdk.GetChannelName());
        // The value is set first so that the read on the next line shows what was stored.
        sdk.SetAgreePolicy(true);
        print("SetAgreePolicy(true); IsAgreePolicy", sdk.IsAgreePolicy());
        // The lambda prints only if the SDK calls back, so a missing line in the output means the
        // confirmation never came.
        sdk.ExitGame(() -> print("ExitGame", "OnConfirmExitGame"));

        // 4. Share.
        sdk.ShareMsg("Share with", "Match 3", "Come and play!", "");

        // 6. Anti-addiction: a 12-year-old player.
        AntiAddiction aa = AntiAddiction.getInstance();
        print("IsEnabled", aa.IsEnabled());
        aa.Login(1, "player-1");
        // BASIC_ISO_DATE gives eight digits (yyyyMMdd) for the date twelve years before today, so
        // the player is 12 on whatever day the example runs.
        String birth = LocalDate.now().minusYears(12).format(DateTimeFormatter.BASIC_ISO_DATE);
        // Six fixed characters, the eight-digit date and four more make an 18-character string.
        aa.Register(2, "player-1", "110101" + birth + "1234");
        print("IsLogin", aa.IsLogin());
        print("GetUserId", aa.GetUserId());
        print("GetUserType", aa.GetUserType());
        print("GetUserStatus", aa.GetUserStatus());
        // The 600 is checked before it is reported, so the amounts printed two lines down are read
        // after the report.
        print("CanPay(600)", aa.CanPay(600));
        aa.ReportPayment(600);
        print("GetLeftPayAmount / GetMaxPayAmount", aa.GetLeftPayAmount() + " / " + aa.GetMaxPayAmount());
        print("GetLeftPlayTime / GetMaxPlayTime", aa.GetLeftPlayTime() + " / " + aa.GetMaxPlayTime());
        aa.LoginOut();
        print("LoginOut; IsLogin", aa.IsLogin());
        aa.Login(3, "player-1");
        print("Login again; GetLeftPayAmount (what was paid stays)", aa.GetLeftPayAmount());
        // Logging out again means the register dialog opens with no player logged in.
        aa.LoginOut();
        aa.showNativeRegisterUI(activity);
        print("showNativeRegisterUI", "real-name dialog shown");

        // 7/8. Ads: IronSource's rewarded video and interstitial from the start, then Admob's.
        print("rewardVideoEnable", AdsMediation.rewardVideoEnable());
        // The load runs between the two rewardVideoEnable prints, so any change between them comes
        // from this load.
        AdsMediation.loadADRewardVideo();
        print("loadADRewardVideo; rewardVideoEnable", AdsMediation.rewardVideoEnable());
        AdsMediation.showADRewardVideo();
        print("interstitialEnable", AdsMediation.interstitialEnable());
        AdsMediation.showADInterstitial(true);
        print("showADInterstitial(true); getCountInterstitialDisplay", AdsMediation.getCountInterstitialDisplay());
        AdsMediation.setAudioMuted(true);
        print("setAudioMuted(true)", "muted");
        // From here the activity is passed explicitly, and the static and video interstitial loads
        // that follow go to the newly chosen mediation.
        AdsMediation.initMediation(JMediationType.Admob, activity);
        AdsMediation.loadADInterstitialStatic();
        AdsMediation.loadADInterstitialVideo();
        print("initMediation(Admob); load static and video; interstitialEnable", AdsMediation.interstitialEnable());
        // Two shows, with true and then false, run before the count is read, so the printed count
        // covers both.
        AdsMediation.showADInterstitial(true);
        AdsMediation.showADInterstitial(false);
        print("showADInterstitial(true), (false); getCountInterstitialDisplay", AdsMediation.getCountInterstitialDisplay());

        // 9. Yunbu billing: no payment service is reachable here, so the order comes back unpaid.
        YunbuBillingHandler billing = YunbuBillingHandler.GetInstance();
        // setup comes before the purchase so that the handler has its activity when startPurchase
        // runs.
        billing.setup("IAPObject", activity);
        billing.startPurchase(600, "gem_pack_1", "Gems", "60 gems", "game-order-1", "payload");
        print("queryPayOrderInfo", billing.queryPayOrderInfo());
        // The JSON repeats the order id and product id given to startPurchase, tying the consumed
        // order back to that purchase.
        billing.consume("zeus-order-1", "{\"orderID\":\"game-order-1\",\"productID\":\"gem_pack_1\"}");
        print("consume(zeus-order-1, game-order-1)", "nothing (the order is reported complete to the platform)");

        // 10. WeChat (not installed here, so the SDK says so).
        print("IsWeChatInstall", WeChatAndroid.IsWeChatInstall());
        // The SDK is initialised before Login asks it for an authorisation.
        WeChatAndroid.GetInstance().InitWeChatSDK();
        WeChatAndroid.GetInstance().Login();
        // WeChat's answer to the login arrives at WXEntryActivity.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // No WeChat app is present to send the reply, so a successful SendAuth response is built
        // by hand and passed straight to onResp.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code-1";
        entry.onResp(resp);

        // 11-16. Zeus login, with consent given: guest login, account login, bind account with the
        // phone prompt, then a channel login. Before any login the uid is the device id.
        print("getUid", LoginManager.getUid(activity));
        // Each answer() listener prints under its own label, so every login step shows whether it
        // succeeded or failed.
        UserLoginManager.guestLogin(activity, answer("guestLogin"));
        // Idling the main looper runs every task posted so far, so this login's callback arrives
        // before the next login starts.
        shadowOf(Looper.getMainLooper()).idle();
        // While a login stands, account login answers with it at once.
        UserLoginManager.login(activity, answer("login"));
        shadowOf(Looper.getMainLooper()).idle();
        // Binding the guest opens the login activity with the phone dialog in binding mode.
        UserLoginManager.bindAccount(activity, answer("bindAccount"));
        shadowOf(Looper.getMainLooper()).idle();
        // The intent bindAccount started is taken from the application and built into a real
        // LoginActivity; its onCreate calls LoginManager.login, which shows the phone dialog.
        Robolectric.buildActivity(LoginActivity.class, shadowOf(activity.getApplication()).getNextStartedActivity()).setup();
        // getLatestDialog returns the dialog shown most recently, which is the phone dialog
        // LoginActivity just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        print("phone dialog", ((TextView) dialog.findViewById(R.id.zeus_dialog_phone_login_title)).getText());
        ((EditText) dialog.findViewById(R.id.zeus_dialog_phone_login_number)).setText("13800138000");
        dialog.findViewById(R.id.zeus_dialog_phone_login_code_get).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The code is sent to the log under the tag "SMS". The first entry is read, and the next
        // line types its last six characters into the code field.
        String sms = ShadowLog.getLogsForTag("SMS").get(0).msg;
        print("SMS", sms);
        ((EditText) dialog.findViewById(R.id.zeus_dialog_phone_login_code)).setText(sms.substring(sms.length() - 6));
        // The looper is idled after each click, so the posted work for that click has finished
        // before the next step.
        dialog.findViewById(R.id.zeus_dialog_phone_login_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The channel user has an empty third field, and either outcome is printed.
        LoginManager.loginWithChannel(new ChannelUserInfo("channel-user-42", "Ann", ""), new Callback<UserInfo>() {
            @Override public void onSuccess(UserInfo user) { print("loginWithChannel", user); }
            @Override public void onFailed(int code, String msg) { print("loginWithChannel", code + " " + msg); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // 17/18. QR pay: the pay host opens the QR screen; the player backs out of it, so the host
        // checks the order (unpaid here) and answers. Then an order is polled until -111.
        Intent pay = new Intent(activity, MagicPayActivity.class)
                .putExtra("extra_qr_pay_params", new PayParams2("order-1"))
                .putExtra("extra_qr_pay_content", "pay://qr/order-1");
        // setup creates the pay host from an intent carrying the order's pay parameters and QR
        // content; the host then starts the QR screen for a result.
        ActivityController<MagicPayActivity> payHost = Robolectric.buildActivity(MagicPayActivity.class, pay).setup();
        // The shadow records the intent and request code, which are needed to build the QR screen
        // and to route its result back.
        IntentForResult qr = Shadows.shadowOf(payHost.get()).getNextStartedActivityForResult();
        print("QrPayController.start", "opened " + qr.intent.getComponent().getClassName() + " for " + qr.requestCode);
        // The host is paused and stopped, as Android does when another activity covers it.
        payHost.pause().stop();
        MagicQRPayActivity qrScreen = Robolectric.buildActivity(MagicQRPayActivity.class, qr.intent).setup().get();
        qrScreen.onBackPressed();
        // Robolectric does not deliver results between activities by itself, so the QR screen's
        // result code and intent are handed to the host by hand.
        Shadows.shadowOf(payHost.get()).receiveResult(qr.intent, Shadows.shadowOf(qrScreen).getResultCode(),
                Shadows.shadowOf(qrScreen).getResultIntent());
        // The simulated main-looper clock moves 10 s ahead, running every delayed task posted in
        // that span. QueryCallback-style retries, spaced 2000 ms apart, fit five times.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent payAnswer = Shadows.shadowOf(payHost.get()).getResultIntent();
        // getIntExtra falls back to 0 when the host set no result code.
        print("PayCallback", payAnswer.getIntExtra("QR_PAY_RESULT_CODE", 0) + " " + payAnswer.getStringExtra("QR_PAY_RESULT_MSG"));
        payHost.destroy();

        // The latch has a count of one, because exactly one of the two callbacks ends the poll and
        // each counts it down.
        CountDownLatch polled = new CountDownLatch(1);
        // pollOrder answers on its Timer's thread, not the test thread, so the test must block on
        // the latch to see the answer.
        QrPayController.pollOrder("order-1", new QrPayController.OrderCallback() {
            @Override public void onSuccess(String orderId) { print("pollOrder", "paid " + orderId); polled.countDown(); }
            @Override public void onFailed(int code, String msg) { print("pollOrder", code + " " + msg); polled.countDown(); }
        });
        try {
            // The boolean from await is ignored, so after 8 s without an answer the test moves on
            // anyway.
            polled.await(8, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // The interrupt flag is restored, so the interruption stays visible after it was
            // caught.
            Thread.currentThread().interrupt();
        }
        // cancelTasks runs whether or not an answer came, so a poll still waiting is cancelled
        // before the test ends.
        QrPayController.cancelTasks();
    }

    /**
     * The returned listener prints both outcomes under the label of the call that received it.
     */
    private static OnLoginListener answer(String call) {
        return new OnLoginListener() {
            @Override public void onLoginSuccess(UserInfo user) { print(call, user); }
            @Override public void onLoginFailed(int code, String msg) { print(call, code + " " + msg); }
        };
    }
}
