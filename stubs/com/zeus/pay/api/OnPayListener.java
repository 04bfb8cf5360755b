/*
 * Stand-in for the Zeus SDK's pay callback (billing): the answer to ZeusPlatform.pay.
 */
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

public interface OnPayListener {
    void onPayCancel();

    void onPayFailed(int code, String msg);

    void onPaySuccess(PayOrderInfo payOrderInfo);
}
