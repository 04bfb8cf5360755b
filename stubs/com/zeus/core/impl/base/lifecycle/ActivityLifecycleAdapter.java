/*
 * Stand-in for the Zeus SDK's lifecycle listener: empty callbacks to override.
 */
package com.zeus.core.impl.base.lifecycle;

import android.content.Intent;
import android.content.res.Configuration;

public class ActivityLifecycleAdapter {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
