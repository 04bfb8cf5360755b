/*
 * Hears the permission request that follows each successful auth, and logs its outcome.
 */
package com.zeus.core.impl.login;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

final class PermissionRequestCallback implements ZeusSDK.PermissionCallback {

    @Override
    public void onResult(boolean granted) {
        LogUtils.d(LoginManager.TAG, "[request permission] granted=" + granted);
    }
}
