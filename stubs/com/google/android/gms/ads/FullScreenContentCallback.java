/*
 * Stand-in for Google Mobile Ads (Admob): what a shown full-screen ad reports.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdImpression() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
