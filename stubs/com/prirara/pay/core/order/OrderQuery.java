/*
 * Stand-in for the QR pay SDK's order query, a billing service: onSuccess(orderId) means the order
 * is paid, onFailed means it is not (or the query failed). No payment can be made here, so every
 * order answers UNPAID, on the caller's thread.
 */
package com.prirara.pay.core.order;

import com.prirara.pay.core.callback.BaseCallback;
import com.prirara.pay.util.Logger;

public class OrderQuery {
    public static final int UNPAID = -3;

    public static void query(String orderId, BaseCallback<String> callback) {
        Logger.log("OrderQuery", "[query] orderId=" + orderId);
        callback.onFailed(UNPAID, "[order unpaid] orderId=" + orderId);
    }
}
