package com.zenralor.arrayone.serviceone.sdk.tracking;

/**
 * The upload and app-list settings the cloud control gives; each getter falls back to the value
 * passed when the cloud gave none.
 */
public interface SettingsSource {

    boolean isEnabled();

    int getMaxIdleIntervalMs(int defaultValue);

    int getMinBatchSize(int defaultValue);

    int getStopDelay(int defaultValue);
}
