/*
 * The start: launches AndroidCoreActivity under Robolectric as Android would, then does the Unity
 * scripts' part, calling each Java bridge as the game does. What each call returns is printed, and
 * the Unity stand-in prints every message Unity receives ("Unity <- object.method(text)").
 * Run: mvn -q test -Dtest=GameHostExample
 */
package com.pridelor.example;

import android.content.Intent;
import android.os.Looper;

import com.pridelor.core.AndroidCoreActivity;
import com.pridelor.sdk.GameSdk;
import com.prirara.pay.api.activity.MagicPayActivity;
import com.prirara.pay.api.activity.MagicQRPayActivity;
import com.prirara.pay.core.pay.PayParams2;
import com.prirara.pay.qrpay.QrPayController;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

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

        // 17/18. QR pay: the pay host opens the QR screen; the player backs out of it, so the host
        // checks the order (unpaid here) and answers. Then an order is polled until -111.
        Intent pay = new Intent(activity, MagicPayActivity.class)
                .putExtra("extra_qr_pay_params", new PayParams2("order-1"))
                .putExtra("extra_qr_pay_content", "pay://qr/order-1");
        ActivityController<MagicPayActivity> payHost = Robolectric.buildActivity(MagicPayActivity.class, pay).setup();
        IntentForResult qr = Shadows.shadowOf(payHost.get()).getNextStartedActivityForResult();
        print("QrPayController.start", "opened " + qr.intent.getComponent().getClassName() + " for " + qr.requestCode);
        payHost.pause().stop();
        MagicQRPayActivity qrScreen = Robolectric.buildActivity(MagicQRPayActivity.class, qr.intent).setup().get();
        qrScreen.onBackPressed();
        Shadows.shadowOf(payHost.get()).receiveResult(qr.intent, Shadows.shadowOf(qrScreen).getResultCode(),
                Shadows.shadowOf(qrScreen).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent answer = Shadows.shadowOf(payHost.get()).getResultIntent();
        print("PayCallback", answer.getIntExtra("QR_PAY_RESULT_CODE", 0) + " " + answer.getStringExtra("QR_PAY_RESULT_MSG"));
        payHost.destroy();

        CountDownLatch polled = new CountDownLatch(1);
        QrPayController.pollOrder("order-1", new QrPayController.OrderCallback() {
            @Override public void onSuccess(String orderId) { print("pollOrder", "paid " + orderId); polled.countDown(); }
            @Override public void onFailed(int code, String msg) { print("pollOrder", code + " " + msg); polled.countDown(); }
        });
        try {
            polled.await(8, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        QrPayController.cancelTasks();
    }
}
