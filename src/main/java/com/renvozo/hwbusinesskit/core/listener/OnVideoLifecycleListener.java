package com.renvozo.hwbusinesskit.core.listener;

/**
 * Listener for the playback of a video ad; the ad managers hold it for the platform that plays.
 */
public interface OnVideoLifecycleListener {
}
