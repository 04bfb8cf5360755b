/*
 * Stand-in for the Zeus SDK's exit callback.
 */
package com.zeus.core.api.base;

public interface OnGameExitListener {
    void onGameExit();
}
