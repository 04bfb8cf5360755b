/*
 * Mediation choices passed to IAdPlatform setup; None means no mediation is selected.
 */
package com.pridelor.sdk.ads;

public enum JMediationType {
    None,
    Admob,
    IronSource
}
