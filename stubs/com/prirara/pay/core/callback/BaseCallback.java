/*
 * Stand-in for the QR pay SDK's callback: one answer, a result or a failure code with a message.
 */
package com.prirara.pay.core.callback;

public interface BaseCallback<T> {
    void onSuccess(T result);

    void onFailed(int code, String msg);
}
