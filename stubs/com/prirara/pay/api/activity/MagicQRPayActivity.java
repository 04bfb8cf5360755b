/*
 * Stand-in for the QR pay SDK's QR screen: shows the pay content and the order id as plain text
 * and polls the order with QrPayController.startTask. The poll's answer finishes it through
 * QrPayController.finishWithResult with RESULT_OK (code 0 when paid, else the poll's failure
 * code); back cancels the poll and finishes with RESULT_CANCELED.
 */
package com.prirara.pay.api.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.prirara.pay.core.pay.PayParams2;
import com.prirara.pay.qrpay.QrPayController;

public class MagicQRPayActivity extends Activity {
    private PayParams2 payParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payParams = getIntent().getParcelableExtra("extra_qr_pay_params");
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("extra_qr_pay_content") + "\n\nOrder: " + payParams.orderId);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        setContentView(text);
        QrPayController.startTask(payParams.orderId, new QrPayController.OrderCallback() {
            @Override
            public void onSuccess(String orderId) {
                finishOnUi(0);
            }

            @Override
            public void onFailed(int code, String msg) {
                finishOnUi(code);
            }
        });
    }

    private void finishOnUi(int code) {
        runOnUiThread(() -> QrPayController.finishWithResult(this, payParams, RESULT_OK, code));
    }

    @Override
    public void onBackPressed() {
        QrPayController.cancelTasks();
        QrPayController.finishWithResult(this, payParams, RESULT_CANCELED, 0);
    }
}
