/*
 * Forwards a message to a named object and method through UnityReflection.SendMessage, skips the
 * send when either name is empty, and logs every call.
 */
package com.pridelor.utils;

import android.util.Log;

public class UnityMessage {
    public static void SendToUnity (String targetObjectName, String methodName, String parameter) {

        if (!targetObjectName.isEmpty() && !methodName.isEmpty())
            UnityReflection.SendMessage(targetObjectName, methodName, parameter);

        Log.d("GameSdk", "Send message to unity o: " + targetObjectName + " m: " + methodName);
    }
}
