/*
 * Stand-in for the QR pay SDK's pay host activity. Started with an order ("extra_qr_pay_params")
 * and the pay content ("extra_qr_pay_content"), it runs QrPayController.start and hands it its
 * lifecycle and results. The answer becomes this activity's result: RESULT_OK with code 0 and the
 * paid order id, or RESULT_CANCELED with the failure code and message (extras QR_PAY_RESULT_CODE,
 * QR_PAY_RESULT_MSG).
 */
package com.prirara.pay.api.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.pay.core.pay.PayCallback;
import com.prirara.pay.core.pay.PayParams2;
import com.prirara.pay.qrpay.QrPayController;

public class MagicPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayParams2 payParams = getIntent().getParcelableExtra("extra_qr_pay_params");
        String content = getIntent().getStringExtra("extra_qr_pay_content");
        QrPayController.start(this, payParams, content, new PayCallback() {
            @Override
            public void onSuccess(String orderId) {
                answer(RESULT_OK, 0, orderId);
            }

            @Override
            public void onFailed(int code, String msg) {
                answer(RESULT_CANCELED, code, msg);
            }
        });
    }

    private void answer(int resultCode, int code, String msg) {
        setResult(resultCode, new Intent().putExtra("QR_PAY_RESULT_CODE", code).putExtra("QR_PAY_RESULT_MSG", msg));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        QrPayController.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QrPayController.onActivityPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QrPayController.onActivityStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QrPayController.onActivityDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QrPayController.onActivityResult(this, requestCode, resultCode, data);
    }
}
