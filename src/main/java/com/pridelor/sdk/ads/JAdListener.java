/*
 * Callbacks for ad events with empty default bodies, so a listener subclass overrides only the
 * events it needs; onImpressionSuccess receives a boxed Double revenue.
 */
package com.pridelor.sdk.ads;

public class JAdListener {
    public void onAdLoaded(){

    }

    public void onAdFailedToLoad(int errorCode){

    }

    public void onImpressionSuccess(Double revenue){

    }

    public void onAdOpened(){

    }

    public void onAdClosed(){

    }

    public void onCompleted(){

    }

    public void onReward(){

    }

    public void onAdClicked(){

    }

    public void onAdImpression(){

    }

    public void onAdLeftApplication(){

    }

    public void onAdStarted(){

    }
}
