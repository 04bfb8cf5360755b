/*
 * Stand-in for the QR pay SDK's pay callback: onSuccess gets the paid order's id, onFailed a code
 * and a message.
 */
package com.prirara.pay.core.pay;

import com.prirara.pay.core.callback.BaseCallback;

public interface PayCallback extends BaseCallback<String> {
}
