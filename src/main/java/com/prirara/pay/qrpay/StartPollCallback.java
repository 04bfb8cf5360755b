/*
 * Wraps the callback given to startTask: logs the poll's end for its order and hands the answer on,
 * on the Timer's thread.
 */
package com.prirara.pay.qrpay;

import com.prirara.pay.util.Logger;

class StartPollCallback implements QrPayController.OrderCallback {
	
	private static final String TAG = "QrPayStartPoll";
	
	private final QrPayController.OrderCallback callback;
	private final String orderId;
	
	StartPollCallback(QrPayController.OrderCallback callback, String orderId) {
		this.callback = callback;
		this.orderId = orderId;
	}
	
	@Override
	public void onSuccess(String result) {
		Logger.log(TAG, "[task paid] orderId=" + orderId);
		if (callback != null) callback.onSuccess(result);
	}
	
	@Override
	public void onFailed(int code, String msg) {
		Logger.log(TAG, "[task failed] orderId=" + orderId + ",code=" + code + ",msg=" + msg);
		if (callback != null) callback.onFailed(code, msg);
	}
}
