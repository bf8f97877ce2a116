package com.tds.common.entities;

/** Stand-in for TapTap's TapDB settings (the TapTap SDK is not served here). */
public class TapDBConfig {
    boolean enable;
    String channel;
    String gameVersion;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }
}
