/*
 * Posted to the main thread to prompt for a login: it starts LoginActivity, which shows the login
 * dialogs over the game.
 */
package com.zeus.core.impl.login;

import android.content.Context;
import android.content.Intent;

import com.zeus.core.impl.ZeusSDK;

final class PhoneLoginRunnable implements Runnable {

    @Override
    public void run() {
        Context context = ZeusSDK.getInstance().getContext();
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
