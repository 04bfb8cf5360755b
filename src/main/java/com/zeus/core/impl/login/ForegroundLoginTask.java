/*
 * Restarts a login left waiting with its UI flagged as showing, once the game activity is back in
 * the foreground after a resume.
 */
package com.zeus.core.impl.login;

import com.zeus.core.impl.utils.AppUtils;

class ForegroundLoginTask implements Runnable {

    final LifecycleLoginListener listener;

    ForegroundLoginTask(LifecycleLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (LoginManager.loginPending && LoginManager.dialogShowing) {
            if (AppUtils.isGameActivity() && LoginManager.resumed) {
                // The flag is cleared first, so a task from a later resume skips the restart
                // unless login sets the flag again.
                LoginManager.dialogShowing = false;
                LoginManager.startLoginOrPrompt();
            }
        }
    }
}
