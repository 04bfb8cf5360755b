/*
 * Ad formats an ad node can hold: interstitial, rewarded video and banner.
 */
package com.pridelor.sdk.ads;

public enum  JAdType {
    Interstitial,
    RewardVideo,
    Banner,
}
