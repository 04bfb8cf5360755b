/*
 * Base record for one ad slot: its placement, type, listener, test device ID and load status, plus
 * empty load, play and lifecycle hooks. Status starts at None, autoLoad defaults to true, and
 * loadSuccess is true only while status equals LoadSuccess.
 */
package com.pridelor.sdk.ads;

import android.app.Activity;

public class JAdNode {
    protected Activity activity = null;

    public String key = "";
    public String placementID = "";
    public JAdType adType = null;
    public boolean autoLoad = true;
    public String testDeviceID = "";
    public JAdListener jAdListener = null;

    public JAdStatus status = JAdStatus.None;

    public int completeCount = 0;

    protected boolean Debug = false;
    protected String Log_Tag = "JAD";

    public void setDebug(boolean debug) {
        Debug = debug;
    }

    public void setTestDeviceID(String testDeviceID) {
        this.testDeviceID = testDeviceID;
    }

    public void onResume(){

    }

    public void onPause(){

    }

    public void onDestroy(){

    }

    public void load(){

    }

    public boolean loadSuccess(){
        return status == JAdStatus.LoadSuccess;
    }

    public void playAd(){

    }
}
