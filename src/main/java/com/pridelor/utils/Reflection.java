/*
 * Creates objects by class name, so optional modules can be left out of a build.
 */
package com.pridelor.utils;

import android.util.Log;

public class Reflection {
    /**
     * Calls the public no-argument constructor of the named class; a missing class, a missing
     * constructor or a thrown error gives null.
     */
    public static Object createDefaultInstance(String className) {
        try {
            return Class.forName(className).getConstructor().newInstance();
        } catch (Exception e) {
            Log.d("Reflection", "create " + className + " failed: " + e);
            return null;
        }
    }
}
