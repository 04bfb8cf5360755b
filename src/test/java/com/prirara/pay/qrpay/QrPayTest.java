/*
 * Tests the QR payment path. MagicPayActivity receives an order and QR content and starts
 * MagicQRPayActivity for a result. When that result returns, the host either answers at once with
 * a code in QR_PAY_RESULT_CODE or shows a ResultCheckDialog and checks the order
 * QueryCallback.MAX_CHECKS times before answering OrderQuery.UNPAID. The background poll started
 * by QrPayController.pollOrder is tested as well: its failure answer after the last poll,
 * cancelTasks, and a success fed through PollResultCallback. QrPayController keeps static state
 * such as checkCount and timerTask, so cancelTasks after each test stops work that would otherwise
 * run on into the next one.
 */
package com.prirara.pay.qrpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.prirara.pay.api.activity.MagicPayActivity;
import com.prirara.pay.api.activity.MagicQRPayActivity;
import com.prirara.pay.core.order.OrderQuery;
import com.prirara.pay.core.pay.PayParams2;
import com.prirara.pay.core.ui.ResultCheckDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QrPayTest {
    /**
     * The same order goes into the host's intent and into finishWithResult, so both sides refer to
     * "order-7".
     */
    private final PayParams2 order = new PayParams2("order-7");
    private ActivityController<MagicPayActivity> host;
    private IntentForResult qr;

    @After
    public void end() {
        QrPayController.cancelTasks();
        if (host != null) host.destroy();
    }

    /** Starts the pay host with the order; the QR screen it opens is kept in qr. */
    private MagicPayActivity startHost() {
        // Setting up the host runs its onCreate, which starts the QR screen; the captured request
        // holds the intent and request code needed to feed a result back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagicPayActivity.class)
                .putExtra("extra_qr_pay_params", order).putExtra("extra_qr_pay_content", "pay://qr/7");
        if (host != null) host.destroy();
        host = Robolectric.buildActivity(MagicPayActivity.class, intent).setup();
        qr = shadowOf(host.get()).getNextStartedActivityForResult();
        return host.get();
    }

    /** The QR screen finishes with resultCode and code; its result goes back to the host. */
    private void qrFinishes(int resultCode, int code) {
        // finishWithResult is called on a plain Activity, and that activity's result code and
        // intent are then delivered to the host as the QR screen's result.
        Activity screen = Robolectric.buildActivity(Activity.class).get();
        QrPayController.finishWithResult(screen, order, resultCode, code);
        shadowOf(host.get()).receiveResult(qr.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private int answer() {
        // Returns 1 when the host's result carries no QR_PAY_RESULT_CODE extra.
        return shadowOf(host.get()).getResultIntent().getIntExtra("QR_PAY_RESULT_CODE", 1);
    }

    private void checkEndsUnpaid() {
        // The dialog must be showing while the host stays open. After 10 seconds of looper time
        // the dialog is gone, checkCount has reached MAX_CHECKS, and the answer is UNPAID.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ResultCheckDialog && dialog.isShowing());
        assertFalse(host.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(dialog.isShowing());
        assertEquals(QueryCallback.MAX_CHECKS, QrPayController.checkCount);
        assertEquals(OrderQuery.UNPAID, answer());
    }

    @Test
    public void payOpensTheQrScreenAndChecksTheOrderWhenItCloses() {
        MagicPayActivity activity = startHost();
        // The QR screen is started with request code 10002.
        assertEquals(10002, qr.requestCode);
        assertEquals(MagicQRPayActivity.class.getName(), qr.intent.getComponent().getClassName());
        // The host is paused and stopped, as when the QR screen covers it. The real screen's back
        // press produces the result handed back, and the host finishes with RESULT_CANCELED while
        // its answer extra is UNPAID.
        host.pause().stop();
        MagicQRPayActivity screen = Robolectric.buildActivity(MagicQRPayActivity.class, qr.intent).setup().get();
        screen.onBackPressed();
        shadowOf(activity).receiveResult(qr.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        checkEndsUnpaid();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void okOrNoDataChecksTheOrder() {
        startHost();
        host.pause();
        // Both RESULT_OK with code 0 and RESULT_OK with no data lead to the order check.
        qrFinishes(Activity.RESULT_OK, 0);
        checkEndsUnpaid();

        startHost();
        host.pause();
        shadowOf(host.get()).receiveResult(qr.intent, Activity.RESULT_OK, null);
        checkEndsUnpaid();
    }

    @Test
    public void earlyResultsAreDroppedAndFailuresAnsweredAtOnce() {
        startHost();
        // Here the host was never paused. The result gives no answer and the host keeps running.
        qrFinishes(Activity.RESULT_OK, -100);
        assertFalse(host.get().isFinishing());

        // With the host paused, RESULT_OK with code -100 is answered as -100 and RESULT_FIRST_USER
        // with code 99 is answered as -2, both without the dialog.
        for (int code : new int[] {-100, 99}) {
            startHost();
            host.pause();
            qrFinishes(code == 99 ? Activity.RESULT_FIRST_USER : Activity.RESULT_OK, code);
            assertEquals(code == 99 ? -2 : code, answer());
        }
    }

    /**
     * The poll answers off the test thread while the test waits on the latch, hence the
     * thread-safe list. Only onFailed counts the latch down.
     */
    private final List<String> answers = new CopyOnWriteArrayList<>();
    private final CountDownLatch done = new CountDownLatch(1);
    private final QrPayController.OrderCallback callback = new QrPayController.OrderCallback() {
        @Override public void onSuccess(String orderId) { answers.add(orderId); }
        @Override public void onFailed(int code, String msg) { answers.add("" + code); done.countDown(); }
    };

    private void waitForPoll() throws InterruptedException {
        // The result of await is ignored. A poll that answers only onSuccess therefore makes the
        // test wait the full 6.5 seconds of real time before the answers are checked.
        done.await(6500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void pollOrderAnswersAfterTheLastPoll() throws InterruptedException {
        QrPayController.pollOrder("order-7", callback);
        waitForPoll();
        // When no payment is found, the poll's only answer after its last poll is the failure code
        // -111.
        assertEquals(List.of("-111"), answers);
    }

    @Test
    public void cancelTasksStopsThePoll() throws InterruptedException {
        QrPayController.pollOrder("order-7", callback);
        // Cancelling right after the start leaves no answer within the whole wait.
        QrPayController.cancelTasks();
        waitForPoll();
        assertEquals(List.of(), answers);
    }

    @Test
    public void aPaidOrderEndsThePoll() throws InterruptedException {
        QrPayController.pollOrder("order-7", callback);
        // A success delivered through a PollResultCallback built on the current timerTask gives
        // one answer, the order id, and no failure follows it.
        new PollResultCallback((QrPayController.PollTask) QrPayController.timerTask).onSuccess("order-7");
        waitForPoll();
        assertEquals(List.of("order-7"), answers);
    }
}
