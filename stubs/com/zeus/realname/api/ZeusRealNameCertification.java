/*
 * Stand-in for the Zeus SDK's real-name module: it keeps whether its prompt shows by itself.
 */
package com.zeus.realname.api;

public class ZeusRealNameCertification {
    private static final ZeusRealNameCertification INSTANCE = new ZeusRealNameCertification();
    private boolean autoShowClosed;

    public static ZeusRealNameCertification getInstance() {
        return INSTANCE;
    }

    public void closeAutoShowRealNameCertification(boolean close) {
        autoShowClosed = close;
    }
}
