/*
 * Tests YunbuBillingHandler, which sits between the Zeus pay listener and the Unity object
 * IAPObject. Failed and cancelled purchases reach Unity as OnPurchaseFail with a JSON failCode.
 * Paid orders arrive as OnPurchaseSuccess and recovered ones as OnReceiveLostTransaction.
 * Consuming an order logs a report under the ZeusPay tag and removes it from later lost-order
 * queries.
 */
package com.pridelor.iap.yunbu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridelor.core.AndroidCoreActivity;
import com.pridelor.core.UnityMessages;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayOrderInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class YunbuBillingTest {
    @Rule
    public UnityMessages unity = new UnityMessages();
    /**
     * A single handler serves every test, so setUp gives it a new activity each time.
     */
    private final YunbuBillingHandler billing = YunbuBillingHandler.GetInstance();

    @Before
    public void setUp() {
        billing.setup("IAPObject", Robolectric.buildActivity(AndroidCoreActivity.class).setup().get());
    }

    @Test
    public void unpaidPurchaseReachesUnityAsFail() throws Exception {
        // The price 600 is reported in RMB_FEN. In this setup the order is never paid, so Unity
        // hears a failure naming the order, product and price.
        billing.startPurchase(600, "gem_pack_1", "Gems", "60 gems", "game-order-1", "payload");

        String fail = failCode(unity.last(), "IAPObject.OnPurchaseFail(");
        assertTrue(fail, fail.startsWith("order game-order-1 for gem_pack_1 (600 RMB_FEN) not paid"));
    }

    @Test
    public void cancelIsReportedAsCancelled() throws Exception {
        // Calls the handler's own pay listener, as the pay SDK would.
        payListener().onPayCancel();

        assertEquals("Cancelled", failCode(unity.last(), "IAPObject.OnPurchaseFail("));
    }

    @Test
    public void paidOrderIsDeliveredAndConsumed() throws Exception {
        payListener().onPaySuccess(order("paid-1"));

        JSONObject success = payload(unity.last(), "IAPObject.OnPurchaseSuccess(");
        assertEquals("gem_pack_1", success.getString("productionID"));
        // sorderId carries the Zeus order id, while receipt carries the game's order id.
        assertEquals("z-paid-1", success.getString("sorderId"));
        assertEquals("paid-1", success.getString("receipt"));
        billing.consume("z-paid-1", success.getString("optionArg"));
        // Consuming the same order twice yields two reports; only the second is marked reorder
        // true.
        billing.consume("z-paid-1", success.getString("optionArg"));
        assertEquals(List.of("order paid-1 complete, reorder false", "order paid-1 complete, reorder true"), reports());
        // A consumed order must no longer come back from the lost-order query.
        assertFalse(lostOrders().contains("paid-1"));
    }

    @Test
    public void recoveredOrderIsSentAndConsumed() throws Exception {
        // Hands the platform a paid order directly, so it is never delivered through the pay
        // listener.
        ZeusPlatform.getInstance().gameReceivePaySuccess(order("lost-1"));

        billing.queryPayOrderInfo();
        JSONObject lost = payload(unity.last(), "IAPObject.OnReceiveLostTransaction(");
        assertEquals("lost-1", lost.getString("receipt"));
        billing.consume("z-lost-1", lost.getString("optionArg"));
        // Even the first consume of a recovered order is reported as reorder true.
        assertEquals(List.of("order lost-1 complete, reorder true"), reports());
        assertFalse(lostOrders().contains("lost-1"));
    }

    @Test
    public void unreadableOptionArgReportsNothing() {
        // An optionArg that is not JSON must log nothing under ZeusPay.
        billing.consume("z-1", "not json");

        assertEquals(List.of(), reports());
    }

    /**
     * Reads the private pay listener by reflection so tests can fire pay events directly.
     */
    private OnPayListener payListener() throws Exception {
        Field field = YunbuBillingHandler.class.getDeclaredField("mOnPayListener");
        field.setAccessible(true);
        return (OnPayListener) field.get(billing);
    }

    /**
     * Derives the other ids from one id, so "paid-1" gives Zeus id "z-paid-1" and channel id
     * "c-paid-1".
     */
    private static PayOrderInfo order(String id) {
        PayOrderInfo info = new PayOrderInfo();
        info.setOrderId(id);
        info.setZeusOrderId("z-" + id);
        info.setChannelOrderId("c-" + id);
        info.setProductId("gem_pack_1");
        info.setProductName("Gems");
        return info;
    }

    /**
     * Checks the call prefix, then drops it and the closing ")". For example
     * "IAPObject.OnPurchaseFail({...})" parses as {...}.
     */
    private static JSONObject payload(String message, String call) throws Exception {
        assertTrue(message, message.startsWith(call));
        return new JSONObject(message.substring(call.length(), message.length() - 1));
    }

    private static String failCode(String message, String call) throws Exception {
        return payload(message, call).getString("failCode");
    }

    private static List<String> reports() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZeusPay")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Clears the captured output first, so the joined text holds only this query's messages;
     * contains then finds an order id anywhere in it.
     */
    private String lostOrders() {
        unity.clear();
        billing.queryPayOrderInfo();
        return String.join("\n", unity.all());
    }
}
