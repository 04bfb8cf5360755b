/*
 * Keeps LoginManager.resumed in step with pause and resume, and 500 ms after each resume posts a
 * main-thread check on whether a paused login should restart.
 */
package com.zeus.core.impl.login;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

final class LifecycleLoginListener extends ActivityLifecycleAdapter {

    @Override
    public void onPause() {
        LoginManager.resumed = false;
    }

    @Override
    public void onResume() {
        LoginManager.resumed = true;
        ZeusSDK.getInstance().runOnMainThread(new ForegroundLoginTask(this), 500);
    }
}
