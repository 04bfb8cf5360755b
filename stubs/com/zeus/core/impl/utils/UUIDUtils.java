/*
 * Stand-in for the Zeus SDK's device id (sign-in services): a random UUID made once and kept in
 * the app's preferences.
 */
package com.zeus.core.impl.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UUIDUtils {
    public static String getUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("zeus_device", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
