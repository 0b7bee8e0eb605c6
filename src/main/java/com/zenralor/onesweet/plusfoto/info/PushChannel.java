package com.zenralor.onesweet.plusfoto.info;

/**
 * The services a push can come through, with the ids the push server and the settings store
 * them under.
 */
public enum PushChannel {
    NONE(0),
    MT_PUSH(1),
    FCM(2);

    private final int pushChannelId;

    PushChannel(int pushChannelId) {
        this.pushChannelId = pushChannelId;
    }

    public int getPushChannelId() {
        return pushChannelId;
    }

    /** The channel with this id, or NONE. */
    public static PushChannel getPushChannel(int id) {
        for (PushChannel channel : values()) {
            if (channel.pushChannelId == id) {
                return channel;
            }
        }
        return NONE;
    }

    /** True for the id of a real channel (not NONE). */
    public static boolean isValid(int id) {
        return getPushChannel(id) != NONE;
    }
}
