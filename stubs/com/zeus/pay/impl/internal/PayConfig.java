/*
 * Stand-in for the Zeus SDK's pay config (the sign-in services read it): the pay channel from the
 * manifest's ZEUS_PAY_CHANNEL meta-data.
 */
package com.zeus.pay.impl.internal;

import com.zeus.core.impl.utils.ParamsUtils;

public class PayConfig {
    private static final PayConfig INSTANCE = new PayConfig();

    public static PayConfig getInstance() {
        return INSTANCE;
    }

    public String getPayChannel() {
        return ParamsUtils.getString("ZEUS_PAY_CHANNEL");
    }
}
