package com.zenralor.arrayone.serviceone.sdk.collector;

import com.zenralor.arrayone.serviceone.sdk.storage.KeyValueStore;
import com.zenralor.arrayone.serviceone.sdk.tracking.Ready;

import org.json.JSONObject;

/**
 * Whether the cloud control lets the SDK collect the location ("location" 1/0 in the stored
 * answer; off without one).
 */
public class GpsConfig implements Ready {

    private final KeyValueStore storage;

    public GpsConfig(KeyValueStore storage) {
        this.storage = storage;
    }

    @Override
    public boolean isReady() {
        JSONObject json = CloudControlData.read(storage);
        return json != null && json.optInt("location", 0) == 1;
    }
}
