/*
 * Stand-in for the Zeus SDK's request callback (sign-in services).
 */
package com.zeus.core.impl.base.net;

public interface Callback<T> {
    void onSuccess(T result);

    void onFailed(int code, String msg);
}
