/*
 * Load states of an ad node; None means no load has started.
 */
package com.pridelor.sdk.ads;

public enum JAdStatus {
    None,
    Loading,
    LoadFailed,
    LoadSuccess
}
