/*
 * Reaches Unity's UnityPlayer.UnitySendMessage by name, so this code also runs where the Unity
 * player is absent; then the message is only logged.
 */
package com.pridelor.utils;

import android.util.Log;

import java.lang.reflect.Method;

public class UnityReflection {
    public static void SendMessage(String obj, String method, String param) {
        try {
            Class<?> unityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
            Method send = unityPlayer.getMethod("UnitySendMessage", String.class, String.class, String.class);
            send.invoke(null, obj, method, param);
        } catch (Exception e) {
            Log.w("GameSdk", "UnitySendMessage not reached: " + e);
        }
    }
}
