/*
 * Stand-in for the Zeus SDK's order query callback (billing): the answer to
 * ZeusPlatform.queryPayOrderInfo.
 */
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.List;

public interface OnQueryPayOrderListener {
    void onQueryFailed(int code, String msg);

    void onQuerySuccess(List<PayOrderInfo> list);
}
