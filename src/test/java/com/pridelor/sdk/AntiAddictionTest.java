/*
 * Tests the AntiAddiction singleton through registration, login, payment limits and play-time
 * limits, with each answer sent to Unity as an OnAntiAddictionResult call whose exact text
 * result() rebuilds. Time is moved forward with ShadowSystemClock, and either the activity is
 * paused and resumed or the main looper is idled so that the time checks run. The singleton keeps
 * what it knows about a registered id across logout and login within a test, so the amount spent
 * and the play time used stay with that id.
 */
package com.pridelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.pridelor.core.AndroidCoreActivity;
import com.pridelor.core.UnityMessages;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {
    /**
     * Common prefix of every result message sent to Unity.
     */
    private static final String RESULT = "AntiAddiction.OnAntiAddictionResult(";

    @Rule
    public UnityMessages unity = new UnityMessages();

    /**
     * Builds an 18-character id number: the 6 digits "110101", a birth date in yyyyMMdd form set
     * to today minus age years minus one day, and then "1234". Taking off the extra day puts the
     * birthday in the past, so the holder is already exactly that age.
     */
    private static String idNumber(int age) {
        return "110101" + LocalDate.now().minusYears(age).minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE) + "1234";
    }

    /**
     * For example, result(3, true, 0, "") gives
     * AntiAddiction.OnAntiAddictionResult({"callbackId":3,"result":true,"msg":"","code":0}).
     */
    private static String result(int id, boolean ok, int code, String msg) {
        return RESULT + "{\"callbackId\":" + id + ",\"result\":" + ok + ",\"msg\":\"" + msg + "\",\"code\":" + code + "})";
    }

    @Test
    public void minorPlaysWithinTheLimitsUntilForcedOut() {
        ActivityController<AndroidCoreActivity> game = Robolectric.buildActivity(AndroidCoreActivity.class).setup();
        AntiAddiction aa = AntiAddiction.getInstance();
        assertTrue(aa.IsEnabled());

        // The failure codes seen here are 1 for an unknown player, 2 for an id number that does
        // not parse (here only 5 digits long) and 3 for an id already registered. A successful
        // Register also logs the player in.
        aa.Login(1, "nobody");
        assertEquals(result(1, false, 1, "player not registered"), unity.last());
        aa.Register(2, "kid", "12345");
        assertEquals(result(2, false, 2, "invalid id number"), unity.last());
        aa.Register(3, "kid", idNumber(12));
        assertEquals(result(3, true, 0, ""), unity.last());
        assertTrue(aa.IsLogin());
        assertEquals("kid", aa.GetUserId());
        // A 12-year-old is user type 2 with status 0.
        assertEquals(2, aa.GetUserType());
        assertEquals(0, aa.GetUserStatus());

        // Pay limit: 20000 in total. After reporting 5000, 15000 are left, and CanPay accepts
        // exactly the remainder but refuses one unit more.
        assertEquals(20000, aa.GetMaxPayAmount());
        aa.ReportPayment(5000);
        assertEquals(15000, aa.GetLeftPayAmount());
        assertTrue(aa.CanPay(15000));
        assertFalse(aa.CanPay(15001));
        assertEquals(3600, aa.GetMaxPlayTime());

        unity.clear();
        // 59 minutes is 3540 seconds, so at most 3600 − 3540 = 60 seconds of play are left, and
        // the pause and resume send nothing to Unity yet.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(59));
        game.pause().resume();
        assertTrue(aa.GetLeftPlayTime() <= 60);
        assertTrue(unity.all().isEmpty());

        // Logging out and in again, or registering the id again as an adult, lifts no limit.
        aa.LoginOut();
        // Registering "kid" again with an adult's id number is refused with code 3, and logging
        // back in brings back the same 15000 and the same 60 seconds.
        aa.Register(5, "kid", idNumber(30));
        assertEquals(result(5, false, 3, "player already registered"), unity.last());
        aa.Login(6, "kid");
        assertEquals(15000, aa.GetLeftPayAmount());
        assertTrue(aa.GetLeftPlayTime() <= 60);

        // Two more minutes use up the last 60 seconds. The pause then sends "force quit" with
        // callbackId -1, and the user status becomes 1.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        game.pause();
        assertEquals(result(-1, false, 0, "force quit"), unity.last());
        assertEquals(1, aa.GetUserStatus());

        // After logout the user type reads 0.
        aa.LoginOut();
        assertFalse(aa.IsLogin());
        assertEquals(0, aa.GetUserType());
    }

    @Test
    public void unbrokenPlayEndsWhenTheHourRunsOut() {
        Robolectric.buildActivity(AndroidCoreActivity.class).setup();
        AntiAddiction aa = AntiAddiction.getInstance();
        aa.Register(1, "young", idNumber(7));
        unity.clear();

        // No pause happens here. Moving the clock past the hour and idling the main looper is
        // enough to send "force quit", so the check runs from work posted to the main looper.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(result(-1, false, 0, "force quit"), unity.last());
        assertEquals(1, aa.GetUserStatus());
    }

    @Test
    public void adultRegistersThroughTheDialogAndLogsInAgain() {
        AndroidCoreActivity activity = Robolectric.buildActivity(AndroidCoreActivity.class).setup().get();
        AntiAddiction aa = AntiAddiction.getInstance();

        // In the native dialog, text1 holds the user id and text2 the id number. Clicking the
        // positive button submits them, and idling the looper lets the result arrive.
        aa.showNativeRegisterUI(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.text1)).setText("grown");
        ((EditText) dialog.findViewById(android.R.id.text2)).setText(idNumber(30));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // An adult is user type 1, and a payment of 1000000 is allowed.
        assertEquals(1, aa.GetUserType());
        assertTrue(aa.CanPay(1000000));

        aa.LoginOut();
        // Registering "other" logs that user in; logging in as "grown" afterwards succeeds and
        // switches the current user back.
        aa.Register(4, "other", idNumber(20));
        aa.Login(5, "grown");
        assertEquals(result(5, true, 0, ""), unity.last());
        assertEquals("grown", aa.GetUserId());
    }
}
