/*
 * Stand-in for the Zeus SDK's privacy-policy module: with a custom policy the game reports the
 * player's consent, which PolicyManager keeps.
 */
package com.zeus.policy.api;

import com.zeus.policy.impl.internal.PolicyManager;

public class ZeusPrivacyPolicy {
    private static final ZeusPrivacyPolicy INSTANCE = new ZeusPrivacyPolicy();
    private boolean customPolicy;

    public static ZeusPrivacyPolicy getInstance() {
        return INSTANCE;
    }

    public void setIsCustomPolicy(boolean custom) {
        customPolicy = custom;
    }

    public void setAgreePolicy(boolean agree) {
        PolicyManager.setPrivacyAgreed(agree);
    }
}
