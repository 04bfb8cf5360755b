/*
 * Hosts the login dialogs over the game: LoginManager.login shows them on this activity, and the
 * dialog callbacks finish it once a choice is made.
 */
package com.zeus.core.impl.login;

import android.app.Activity;
import android.os.Bundle;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginManager.login(this);
    }
}
