/*
 * Callback handed to ISDKPlatform.ExitGame, notified when exit is confirmed.
 */
package com.pridelor.base;

public interface IExitGameListener {
    public void OnConfirmExitGame();
}
