/*
 * Stand-in for Google Mobile Ads (Admob): the revenue of a shown ad, in micros of a dollar.
 */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(long valueMicros);
}
