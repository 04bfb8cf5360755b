/*
 * Reads the custom_billing_mode metadata value to decide whether Amazon billing is used;
 * GameSdk.onCreate relies on this check.
 */
package com.pridelor.sdk;

import com.pridelor.utils.MetaData;

public class CustomBillingMode {
    static final String CustomBillingModeMetaDataName = "custom_billing_mode";

    static final String Amazon = "amazon";
    static final String Yunbu = "yunbu";
    static final String Google = "google";

    public static boolean IsAmazonBillingMode() {
        String modeName = MetaData.getStringValueFromMetaData(CustomBillingModeMetaDataName);
        // A missing entry yields false, and the comparison is exact and case-sensitive.
        if (modeName != null) {
            return modeName.equals(Amazon);
        } else {
            return false;
        }
    }

}
