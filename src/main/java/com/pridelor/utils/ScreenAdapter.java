/*
 * Guesses whether the screen has a notch by reading Build.BRAND and running the single probe
 * written for that brand; any other brand gives false. Each probe reaches a device-specific check
 * through reflection, a framework string resource or a system feature flag. Any failure becomes
 * false: exceptions are logged under tag SA and other throwables are swallowed, so callers always
 * get a plain boolean.
 */
package com.pridelor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public class ScreenAdapter {

    static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static boolean hasNotchInScreen(Context context) {
        boolean ret = false;
        // Matching is exact and case-sensitive, so a brand string with different casing falls to
        // default and returns false.
        switch (getDeviceBrand()) {
            case "Xiaomi":
                ret = hasNotchInScreenXiaomi(context);
                break;
            case "HUAWEI":
                ret = hasNotchInScreenHuawei(context);
                break;
            case "samsung":
                ret = hasNotchInScreenSamsung(context);
                break;
            case "OPPO":
                ret = hasNotchInScreenOppo(context);
                break;
            case "Vivo":
                ret = hasNotchInScreenVivo(context);
                break;
            default:
                break;
        }

        return ret;
    }

    /**
     * Loads a class by name through the context class loader and calls its static method that
     * takes an int; if the class or method is missing, the catch returns false.
     */
    static boolean hasNotchInScreenVivo(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);

            return (boolean) get.invoke(FtFeature, 32);
        } catch (Exception e) {
            Log.w("SA", "Vivo notch exception: " + e);
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    static boolean hasNotchInScreenSamsung(Context context) {
        try {
            Resources resources = context.getResources();
            // getIdentifier returns 0 when the framework has no string with this name, which
            // leaves cutoutConfig null and the result false; an empty string also gives false.
            int resourceId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            String cutoutConfig = null;
            if (resourceId > 0) {
                cutoutConfig = resources.getString(resourceId);
            }

            return cutoutConfig != null && !TextUtils.isEmpty(cutoutConfig);
        } catch (Exception e) {
            Log.w("SA", "Samsung notch exception: " + e.toString());
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    static boolean hasNotchInScreenOppo(Context context) {
        try {
            // True only when the package manager reports this named system feature.
            return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            Log.w("SA", "Oppo Notch exception: " + e);
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    static boolean hasNotchInScreenHuawei(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");

            // The method is static, so the Class object passed as receiver is ignored by invoke.
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            Log.w("SA", "Huawei Notch exception: " + e);
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    static boolean hasNotchInScreenXiaomi(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = Integer.TYPE;
            Method get = SystemProperties.getMethod("getInt", typeArgs);
            //参数
            Object[] valueArgs = new Object[2];
            valueArgs[0] = "ro.miui.notch";
            valueArgs[1] = 0;

            // getInt has a default of 0, so an absent property gives 0 and false. Only a value of
            // exactly 1 gives true; 2, for example, gives false.
            int hasNotch = (int) get.invoke(SystemProperties, valueArgs);
            return hasNotch == 1;
        } catch (Exception e) {
            Log.w("SA", "Xiaomi notch exception: " + e);
            return false;
        } catch (Throwable e) {
            return false;
        }
    }
}
