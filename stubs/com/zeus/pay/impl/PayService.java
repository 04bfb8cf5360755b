/*
 * Stand-in for the Zeus SDK's pay service (billing). No payment service is reachable here, so pay
 * answers every order unpaid through the listener. An order the game says it received waits until
 * it is reported complete; the order query answers the orders still waiting.
 */
package com.zeus.pay.impl;

import android.app.Activity;
import android.util.Log;

import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PayService {
    public static final String TAG = "ZeusPay";
    public static final int CODE_NOT_PAID = -1;
    private static final PayService INSTANCE = new PayService();
    private final Map<String, PayOrderInfo> received = new LinkedHashMap<>();
    private final Set<String> done = new HashSet<>();

    public static PayService getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, PayParams params, OnPayListener listener) {
        listener.onPayFailed(CODE_NOT_PAID, "order " + params.getOrderId() + " for " + params.getProductId()
                + " (" + params.getPrice() + " " + params.getUnit() + ") not paid: no payment service is reachable");
    }

    public synchronized void receive(PayOrderInfo info) {
        received.put(info.getOrderId(), info);
    }

    public synchronized void complete(PayOrderInfo info, boolean reorder) {
        done.add(info.getOrderId());
        Log.d(TAG, "order " + info.getOrderId() + " complete, reorder " + reorder);
    }

    public void query(OnQueryPayOrderListener listener) {
        List<PayOrderInfo> waiting = new ArrayList<>();
        synchronized (this) {
            for (PayOrderInfo info : received.values()) {
                if (!done.contains(info.getOrderId())) {
                    waiting.add(info);
                }
            }
        }
        listener.onQuerySuccess(waiting);
    }
}
