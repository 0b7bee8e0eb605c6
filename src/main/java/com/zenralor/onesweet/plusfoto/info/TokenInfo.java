package com.zenralor.onesweet.plusfoto.info;

/**
 * The device token a push channel gave this install.
 */
public class TokenInfo {
    public final PushChannel pushChannel;
    public final String deviceToken;

    public TokenInfo(PushChannel pushChannel, String deviceToken) {
        this.pushChannel = pushChannel;
        this.deviceToken = deviceToken;
    }
}
