package com.pridelor.sdk.Tradplus;

public final class R {

    private R() {
    }
}
