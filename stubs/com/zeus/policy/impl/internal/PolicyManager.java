/*
 * Stand-in for the Zeus SDK's consent store: the player's privacy consent, kept in the app's
 * preferences so that it survives a restart.
 */
package com.zeus.policy.impl.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.zeus.core.impl.ZeusSDK;

public class PolicyManager {
    private static SharedPreferences prefs() {
        return ZeusSDK.getInstance().getContext().getSharedPreferences("zeus_policy", Context.MODE_PRIVATE);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        prefs().edit().putBoolean("privacy_agreed", agreed).apply();
    }

    public static boolean isPrivacyAgreed() {
        return prefs().getBoolean("privacy_agreed", false);
    }
}
