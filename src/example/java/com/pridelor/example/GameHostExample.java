/*
 * The start: launches AndroidCoreActivity under Robolectric as Android would, then does the Unity
 * scripts' part, calling each Java bridge as the game does. What each call returns is printed, and
 * the Unity stand-in prints every message Unity receives ("Unity <- object.method(text)").
 * Run: mvn -q test -Dtest=GameHostExample
 */
package com.pridelor.example;

import com.pridelor.core.AndroidCoreActivity;
import com.pridelor.iap.yunbu.YunbuBillingHandler;
import com.pridelor.sdk.GameSdk;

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

        // 9. Yunbu billing: no payment service is reachable here, so the order comes back unpaid.
        YunbuBillingHandler billing = YunbuBillingHandler.GetInstance();
        billing.setup("IAPObject", activity);
        billing.startPurchase(600, "gem_pack_1", "Gems", "60 gems", "game-order-1", "payload");
        print("queryPayOrderInfo", billing.queryPayOrderInfo());
        billing.consume("zeus-order-1", "{\"orderID\":\"game-order-1\",\"productID\":\"gem_pack_1\"}");
        print("consume(zeus-order-1, game-order-1)", "nothing (the order is reported complete to the platform)");
    }
}
