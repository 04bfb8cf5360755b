/*
 * The result check's answer from OrderQuery. A paid order (onSuccess) closes resultCheckDialog and
 * answers payCallback with the order id. An unpaid order or a failed query is asked again
 * CHECK_INTERVAL ms later while checkCount is under MAX_CHECKS; the last answer then closes the
 * dialog and goes to payCallback.onFailed. The retries run on the main thread and stop once the
 * host is destroyed (the dialog is cleared).
 */
package com.prirara.pay.qrpay;

import android.os.Handler;
import android.os.Looper;

import com.prirara.pay.core.callback.BaseCallback;
import com.prirara.pay.core.order.OrderQuery;

class QueryCallback implements BaseCallback<String> {
	
	static final int MAX_CHECKS = 3;
	static final long CHECK_INTERVAL = 2000;
	
	private final String orderId;
	
	QueryCallback(String orderId) {
		this.orderId = orderId;
	}
	
	@Override
	public void onSuccess(String result) {
		closeDialog();
		if (QrPayController.payCallback != null) QrPayController.payCallback.onSuccess(result);
	}
	
	@Override
	public void onFailed(int code, String msg) {
		if (QrPayController.checkCount < MAX_CHECKS) {
			new Handler(Looper.getMainLooper()).postDelayed(this::queryAgain, CHECK_INTERVAL);
			return;
		}
		closeDialog();
		if (QrPayController.payCallback != null) QrPayController.payCallback.onFailed(code, msg);
	}
	
	private void queryAgain() {
		if (QrPayController.resultCheckDialog == null) {
			return;
		}
		QrPayController.checkCount++;
		OrderQuery.query(orderId, this);
	}
	
	private static void closeDialog() {
		if (QrPayController.resultCheckDialog != null) {
			QrPayController.resultCheckDialog.dismiss();
		}
	}
}
