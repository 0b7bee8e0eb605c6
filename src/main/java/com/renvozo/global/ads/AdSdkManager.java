package com.renvozo.global.ads;

/**
 * Build switches of the in-house ad SDK and the listener types of its video player.
 */
public final class AdSdkManager {
    /** Debug requests (test endpoints, extra logging); off in this app. */
    public static final boolean DEBUG = false;

    private AdSdkManager() {
    }

    /** Told when the player's state changes (the Mp4Player state constants). */
    public interface StateListener {
        void onStateChanged(int state);
    }

    /** Told the play progress, in milliseconds, on the main thread. */
    public interface Builder {
        void onProgress(int duration, int position);
    }
}
