/*
 * Stand-in for Google Mobile Ads (Admob): the answer to an ad load.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public abstract void onAdLoaded(T ad);

    public abstract void onAdFailedToLoad(int errorCode);
}
