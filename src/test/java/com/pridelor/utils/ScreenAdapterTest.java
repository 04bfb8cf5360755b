/*
 * Checks whether a freshly launched AndroidCoreActivity reports a screen notch for several device
 * brands. The brand is set through ShadowBuild before each launch, and the notch signals are faked
 * with a package-manager feature for OPPO and a system property for Xiaomi.
 */
package com.pridelor.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridelor.core.AndroidCoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class ScreenAdapterTest {

    /**
     * The brand is set before the activity is built, and the answer is read from the activity
     * launched after that.
     */
    private static boolean notchAtStart(String brand) {
        ShadowBuild.setBrand(brand);
        return Robolectric.buildActivity(AndroidCoreActivity.class).setup().get().HasNotchInScreen();
    }

    @Test
    public void notchIsCheckedByBrand() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        // The brand check is case-sensitive: with the feature present, "OPPO" reports a notch and
        // "oppo" does not.
        assertTrue(notchAtStart("OPPO"));
        assertFalse(notchAtStart("oppo"));

        // For Xiaomi the answer follows ro.miui.notch: "1" reports a notch and "2" does not.
        ShadowSystemProperties.override("ro.miui.notch", "1");
        assertTrue(notchAtStart("Xiaomi"));
        ShadowSystemProperties.override("ro.miui.notch", "2");
        assertFalse(notchAtStart("Xiaomi"));

        // Neither HUAWEI nor Vivo reports a notch in this environment.
        assertFalse(notchAtStart("HUAWEI"));
        assertFalse(notchAtStart("Vivo"));
    }
}
