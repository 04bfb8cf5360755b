/*
 * Stand-in for Google Mobile Ads (Admob): the reward of a rewarded ad watched to its end.
 */
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}
