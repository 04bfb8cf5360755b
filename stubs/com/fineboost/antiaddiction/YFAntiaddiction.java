/*
 * Stand-in for the fineboost anti-addiction service, a real-name sign-in service. Players are
 * registered with an 18-digit identity number, whose birth date gives their age; every answer
 * follows from the calls made before it. Minors get a monthly pay limit by age and one hour of
 * play, both kept per player across logins; when the hour is used up, at a pause, a resume or by a
 * main-thread timer while the game runs, the service asks the game to quit.
 */
package com.fineboost.antiaddiction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

public class YFAntiaddiction {
    private static final int TYPE_NONE = 0;
    private static final int TYPE_ADULT = 1;
    private static final int TYPE_MINOR = 2;
    private static final int STATUS_PLAYABLE = 0;
    private static final int STATUS_NO_TIME = 1;
    private static final int MINOR_PLAY_SECONDS = 3600;

    private static Context context;
    private static Listener listener;
    private static final Map<String, String> idNumbers = new HashMap<>();
    private static final Map<String, Integer> paidAmounts = new HashMap<>();
    private static final Map<String, Long> playedMillis = new HashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable playTimer = () -> {
        checkPlayTime();
        startPlayTimer();
    };
    private static String userId;
    private static long resumedAt = -1;

    public static void init(Context ctx, String bizId, Listener l) {
        context = ctx;
        listener = l;
        if (bizId == null || bizId.isEmpty()) {
            listener.checkError("biz id is empty");
        } else {
            listener.checkSuccess(true);
        }
    }

    public static void register(String id, String idNumber) {
        if (idNumbers.containsKey(id)) {
            listener.loginError("player already registered", 3);
            return;
        }
        if (birthDate(idNumber) == null) {
            listener.loginError("invalid id number", 2);
            return;
        }
        idNumbers.put(id, idNumber);
        login(id);
    }

    public static void login(String id) {
        if (!idNumbers.containsKey(id)) {
            listener.loginError("player not registered", 1);
            return;
        }
        userId = id;
        resumedAt = SystemClock.elapsedRealtime();
        startPlayTimer();
        listener.loginSuccess(id);
        listener.loginStatus(leftTime() > 0 ? STATUS_PLAYABLE : STATUS_NO_TIME);
    }

    public static void loginOut() {
        stopPlayClock();
        userId = null;
        listener.loginOut();
    }

    public static String getUserId() {
        return userId == null ? "" : userId;
    }

    public static int getUserType() {
        if (userId == null) {
            return TYPE_NONE;
        }
        return age() < 18 ? TYPE_MINOR : TYPE_ADULT;
    }

    /** Monthly limit in fen: none under 8, 200 yuan under 16, 400 yuan under 18. */
    public static int maxAmount() {
        switch (getUserType()) {
            case TYPE_ADULT:
                return Integer.MAX_VALUE;
            case TYPE_MINOR:
                return age() < 8 ? 0 : age() < 16 ? 20000 : 40000;
            default:
                return 0;
        }
    }

    public static int leftAmount() {
        return Math.max(0, maxAmount() - paidAmounts.getOrDefault(userId, 0));
    }

    public static boolean canPay(int amount) {
        return amount <= leftAmount();
    }

    public static void pay(int amount) {
        paidAmounts.merge(userId, amount, Integer::sum);
    }

    public static int maxTime() {
        switch (getUserType()) {
            case TYPE_ADULT:
                return Integer.MAX_VALUE;
            case TYPE_MINOR:
                return MINOR_PLAY_SECONDS;
            default:
                return 0;
        }
    }

    public static int leftTime() {
        if (getUserType() != TYPE_MINOR) {
            return maxTime();
        }
        long played = playedMillis.getOrDefault(userId, 0L);
        if (resumedAt >= 0) {
            played += SystemClock.elapsedRealtime() - resumedAt;
        }
        return (int) Math.max(0, MINOR_PLAY_SECONDS - played / 1000);
    }

    public static void onResume() {
        resumedAt = SystemClock.elapsedRealtime();
        checkPlayTime();
        startPlayTimer();
    }

    public static void onPause() {
        stopPlayClock();
        checkPlayTime();
    }

    public static void exitApp() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** A plain form for the player's id and identity number; OK registers them. */
    public static void showRealNameDialog(Activity activity) {
        final EditText id = new EditText(activity);
        final EditText idNumber = new EditText(activity);
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        id.setId(android.R.id.text1);
        idNumber.setId(android.R.id.text2);
        form.addView(id);
        form.addView(idNumber);
        new AlertDialog.Builder(activity)
                .setTitle("Real-name registration")
                .setView(form)
                .setPositiveButton("OK", (dialog, which) ->
                        register(id.getText().toString(), idNumber.getText().toString()))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** Adds the time played since the last resume to the player's and stops the timer. */
    private static void stopPlayClock() {
        handler.removeCallbacks(playTimer);
        if (resumedAt >= 0) {
            playedMillis.merge(userId, SystemClock.elapsedRealtime() - resumedAt, Long::sum);
            resumedAt = -1;
        }
    }

    /** Checks the play time again when a minor's time runs out. */
    private static void startPlayTimer() {
        handler.removeCallbacks(playTimer);
        if (getUserType() == TYPE_MINOR && leftTime() > 0) {
            handler.postDelayed(playTimer, leftTime() * 1000L);
        }
    }

    private static void checkPlayTime() {
        if (getUserType() == TYPE_MINOR && leftTime() <= 0) {
            listener.loginStatus(STATUS_NO_TIME);
            listener.exit();
        }
    }

    private static int age() {
        return Period.between(birthDate(idNumbers.get(userId)), LocalDate.now()).getYears();
    }

    private static LocalDate birthDate(String idNumber) {
        if (idNumber == null || !idNumber.matches("\\d{17}[\\dX]")) {
            return null;
        }
        try {
            return LocalDate.parse(idNumber.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (Exception e) {
            return null;
        }
    }
}
