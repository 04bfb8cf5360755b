/*
 * Wraps the callback given to pollOrder and hands the answer on, on the Timer's thread.
 */
package com.prirara.pay.qrpay;

class PollCallback implements QrPayController.OrderCallback {
	
	private final QrPayController.OrderCallback callback;
	
	PollCallback(QrPayController.OrderCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(String result) {
		if (callback != null) callback.onSuccess(result);
	}
	
	@Override
	public void onFailed(int code, String msg) {
		if (callback != null) callback.onFailed(code, msg);
	}
}
