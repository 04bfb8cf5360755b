/*
 * One poll's answer from OrderQuery, on the Timer's thread. A paid order (onSuccess) stops the timer,
 * unless a newer poll has replaced the task,
 * and answers the task's callback; an unpaid order or a failed query waits for the next poll, and
 * the task itself reports -111 after the last one.
 */
package com.prirara.pay.qrpay;

import com.prirara.pay.core.callback.BaseCallback;

class PollResultCallback implements BaseCallback<String> {
	
	private final QrPayController.PollTask task;
	
	PollResultCallback(QrPayController.PollTask task) {
		this.task = task;
	}
	
	@Override
	public void onSuccess(String orderId) {
		if (QrPayController.timerTask == task) QrPayController.stopTimer();
		if (task.callback != null) task.callback.onSuccess(orderId);
	}
	
	@Override
	public void onFailed(int code, String msg) {
	}
}
