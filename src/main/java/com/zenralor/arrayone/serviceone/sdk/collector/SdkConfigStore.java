package com.zenralor.arrayone.serviceone.sdk.collector;

import com.zenralor.arrayone.serviceone.sdk.storage.KeyValueStore;
import com.zenralor.arrayone.serviceone.sdk.tracking.SettingsSource;

import org.json.JSONObject;

/**
 * The upload and app-list settings out of the stored cloud control answer ("app_list" 1/0,
 * "max_idle_interval_ms", "min_batch_size", "stop_delay_ms"); without an answer the app list is
 * off and the callers' defaults hold.
 */
public class SdkConfigStore implements SettingsSource {

    private final KeyValueStore storage;

    public SdkConfigStore(KeyValueStore storage) {
        this.storage = storage;
    }

    @Override
    public boolean isEnabled() {
        JSONObject json = CloudControlData.read(storage);
        return json != null && json.optInt("app_list", 0) == 1;
    }

    @Override
    public int getMaxIdleIntervalMs(int defaultValue) {
        return read("max_idle_interval_ms", defaultValue);
    }

    @Override
    public int getMinBatchSize(int defaultValue) {
        return read("min_batch_size", defaultValue);
    }

    @Override
    public int getStopDelay(int defaultValue) {
        return read("stop_delay_ms", defaultValue);
    }

    private int read(String key, int defaultValue) {
        JSONObject json = CloudControlData.read(storage);
        int value = json == null ? defaultValue : json.optInt(key, defaultValue);
        return value > 0 ? value : defaultValue;
    }
}
