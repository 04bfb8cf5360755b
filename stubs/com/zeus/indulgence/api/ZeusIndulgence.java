/*
 * Stand-in for the Zeus SDK's play-time limit module: it keeps whether the limit is on.
 */
package com.zeus.indulgence.api;

public class ZeusIndulgence {
    private static final ZeusIndulgence INSTANCE = new ZeusIndulgence();
    private boolean limitOpen = true;

    public static ZeusIndulgence getInstance() {
        return INSTANCE;
    }

    public void openIndulgenceLimit(boolean open) {
        limitOpen = open;
    }
}
