/*
 * Stand-in for the Zeus SDK's channel user (sign-in services): who the channel signed in.
 */
package com.zeus.user.impl.ifc.entity;

public class ChannelUserInfo {
    private final String channelUserId;
    private final String channelUserName;
    private final String channelExtraInfo;

    public ChannelUserInfo(String channelUserId, String channelUserName, String channelExtraInfo) {
        this.channelUserId = channelUserId;
        this.channelUserName = channelUserName;
        this.channelExtraInfo = channelExtraInfo;
    }

    public String getChannelUserId() { return channelUserId; }

    public String getChannelUserName() { return channelUserName; }

    public String getChannelExtraInfo() { return channelExtraInfo; }
}
