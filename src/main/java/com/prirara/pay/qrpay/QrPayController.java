/*
 * Runs a QR-code payment. start queues a task on TaskExecutor that opens MagicQRPayActivity for a
 * result, and the host MagicPayActivity forwards its lifecycle and result calls here. A missing,
 * cancelled or unrecognised result shows a non-cancelable ResultCheckDialog and queries the order
 * through OrderQuery. startTask and pollOrder instead poll an order on a Timer through PollTask.
 * All state is static, so only one payment, dialog and timer exist at a time.
 */
package com.prirara.pay.qrpay;

import android.app.Activity;
import android.content.Intent;

import com.prirara.pay.api.activity.MagicPayActivity;
import com.prirara.pay.api.activity.MagicQRPayActivity;
import com.prirara.pay.core.TaskExecutor;
import com.prirara.pay.core.callback.BaseCallback;
import com.prirara.pay.core.order.OrderQuery;
import com.prirara.pay.core.pay.PayCallback;
import com.prirara.pay.core.pay.PayParams2;
import com.prirara.pay.core.ui.ResultCheckDialog;
import com.prirara.pay.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class QrPayController {

	private static Timer timer;
	static TimerTask timerTask;
	private static String orderId;
	private static boolean payStarted;
	
	private static final String TAG = "QrPayController";
	
	static PayCallback payCallback;
	static ResultCheckDialog resultCheckDialog;
	static int checkCount;
	/**
	 * Set only by a pause or stop that happens while payStarted is true; onActivityResult drops
	 * every result until then.
	 */
	static boolean returnedFromPay;
	
	public interface OrderCallback extends BaseCallback<String> {
	}
	
	/**
	 * Polls five times, the first after 3 s and then every 5 s. Queries run at 3, 8, 13, 18 and 23
	 * s, and the run at 28 s reports -111 unless the timer was stopped first.
	 */
	public static void startTask(String orderId, OrderCallback callback) {
		Logger.log(TAG, "[start new task] ");
		
		schedule(orderId, 5, 3000, 5000, new StartPollCallback(callback, orderId));
	}
	
	public static void start(Activity activity, PayParams2 payParams, String payUrl, PayCallback payCallback) {
		QrPayController.payCallback = payCallback;
		// Cleared before the task is queued, so a pause that comes before the launch cannot mark
		// this payment as returned.
		QrPayController.payStarted = false;
		TaskExecutor.execute(new StartPayTask(activity, payParams, payUrl, payCallback));
	}
	
	
	private static class StartPayTask implements Runnable {
		Activity activity;
		PayParams2 payParams;
		String content;
		PayCallback payCallback;
		
		StartPayTask(Activity activity, PayParams2 payParams, String content, PayCallback callback) {
			this.activity = activity;
			this.payParams = payParams;
			this.content = content;
			this.payCallback = callback;
		}

		@Override
		public void run() {
			QrPayController.payStarted = true;
			QrPayController.returnedFromPay = false;
			QrPayController.orderId = payParams.orderId;
			
			Intent intent = new Intent(activity, MagicQRPayActivity.class);
			intent.putExtra("extra_qr_pay_params", payParams);
			intent.putExtra("extra_qr_pay_content", content);
			// Request code 10002 and these extra keys must match what onActivityResult reads and
			// buildResultIntent writes.
			activity.startActivityForResult(intent, 10002);
		}
	}
	
	public static void onActivityResume(MagicPayActivity activity) {
		Logger.log(TAG, "[onResume] ");
	}
	
	public static void onActivityPause(MagicPayActivity activity) {
		Logger.log(TAG, "[onPause] ");
		if (payStarted) {
			returnedFromPay = true;
		}
	}
	
	public static void onActivityDestroy(MagicPayActivity activity) {
		Logger.log(TAG, "[onDestroy] ");
		
		payCallback = null;
		if (resultCheckDialog != null) {
			resultCheckDialog.dismiss();
			resultCheckDialog.cancel();
			resultCheckDialog = null;
		}
	}
	
	/**
	 * Queries run at 0, 2 and 4 s; the run at 6 s then reports -111 if the timer is still
	 * scheduled.
	 */
	public static void pollOrder(String orderId, OrderCallback callback) {
		schedule(orderId, 3, 0, 2000, new PollCallback(callback));
	}
	
	public static void onActivityStop(MagicPayActivity activity) {
		Logger.log(TAG, "[onStop] ");
		if (payStarted) {
			returnedFromPay = true;
		}
	}
	
	private static Intent buildResultIntent(int code, String msg, PayParams2 payParams) {
		Intent intent = new Intent();
		intent.putExtra("QR_PAY_RESULT_CODE", code);
		intent.putExtra("QR_PAY_RESULT_MSG", msg);
		intent.putExtra("extra_qr_pay_params", payParams);
		return intent;
	}

	public static void finishWithResult(Activity activity, PayParams2 payParams, int resultCode, int code) {
		if (activity != null) {
			activity.setResult(resultCode, buildResultIntent(code, "", payParams));
			activity.finish();
		}
	}

	public static void onActivityResult(MagicPayActivity activity, int requestCode, int resultCode,
                                        Intent data) {
		Logger.log(TAG, "[onActivityResult] requestCode="+ requestCode +",resultCode="+ resultCode +",intent="+ data);

		// Results that arrive before any pause or stop after the launch are dropped without a
		// callback.
		if (!returnedFromPay) {
			return;
		}
		if (10002 != requestCode) {
			return;
		}
		// With no intent, the order saved by StartPayTask is checked instead of one read from the
		// result.
		if (data == null) {
			showResultCheck(activity, orderId);
			return;
		}

		PayParams2 payParams = data.getParcelableExtra("extra_qr_pay_params");
		String paidOrderId = payParams.orderId;
		
		if (Activity.RESULT_OK == resultCode) {
			// A missing code reads as -1 and goes to the result check; only -100, -101 and -102 go
			// straight to payCallback as failures.
			int code = data.getIntExtra("QR_PAY_RESULT_CODE", -1);
			String msg = data.getStringExtra("QR_PAY_RESULT_MSG");
			if (code == -100 || code == -101 || code == -102) {
				if (payCallback != null) {
					payCallback.onFailed(code, msg);
				}
				return;
			}
			showResultCheck(activity, paidOrderId);
		}
		else if (Activity.RESULT_CANCELED == resultCode) {
			showResultCheck(activity, paidOrderId);
		} 
		else {
			if (payCallback != null) {
				payCallback.onFailed(-2, "[pay result unknown] ");
			}
		}	
	}
	
	private static void showResultCheck(Activity activity, String orderId) {
		// Built once and reused until onActivityDestroy clears it; the text is looked up by
		// resource name at run time.
		if (resultCheckDialog == null) {
			String text = activity.getResources().getString(activity.getResources().getIdentifier("magic_pay_result_check", "string", activity.getPackageName()));
			resultCheckDialog = new ResultCheckDialog(activity, text);
		}
		
		resultCheckDialog.setCancelable(false);
		resultCheckDialog.show();
		// checkCount restarts for each check, and queryOrder raises it to 1 before the first
		// query.
		checkCount = 0;
		queryOrder(orderId);
	}
	
	private static void queryOrder(String orderId) {
		checkCount++;
		OrderQuery.query(orderId, new QueryCallback(orderId));
	}
	
	/**
	 * Runs on the Timer's own thread, so the -111 callback arrives off the thread that scheduled
	 * it.
	 */
	static class PollTask extends TimerTask {
		
		private String orderId;
		int remainingPolls;
		OrderCallback callback;
		
		PollTask(String orderId, int remainingPolls, OrderCallback callback) {
			this.orderId = orderId;
			this.remainingPolls = remainingPolls;
			this.callback = callback;
		}
		
		@Override
		public void run() {
			// remainingPolls counts the queries left. With 3, the task queries three times, and
			// the fourth run stops the timer and reports failure.
			if (remainingPolls <= 0) {
				// A newer poll may have replaced this one meanwhile; its timer is left running.
				if (timerTask == this) stopTimer();
				if (callback != null) callback.onFailed(-111, "[check qr code pay failed] ");
				return;
			}
			
			remainingPolls--;
			OrderQuery.query(orderId, new PollResultCallback(this));
		}
	}

	public static void cancelTasks() {
		stopTimer();
	}
	
	static void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}		
	}

	static void schedule(String orderId, int remainingPolls, long delay, long period, OrderCallback callback) {
		// A cancelled Timer or TimerTask cannot be scheduled again, so stopTimer clears both and
		// the checks below always build fresh ones. Any earlier poll ends without its callback.
		stopTimer();
		if (timer == null) {
			timer = new Timer();
		}
		if (timerTask == null) {
			timerTask = new PollTask(orderId, remainingPolls, callback);
		}
		timer.schedule(timerTask, delay, period);
	}
}
