package com.elrovio.camera.beauty;

/**
 * Queries whether a beauty feature is supported, busy, ready or enabled, and resets it.
 */
public interface BeautyState {
    boolean isSupported();
    void reset();
    boolean isBusy();
    boolean isReady();
    boolean isEnabled();
}
