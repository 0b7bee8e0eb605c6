package com.zenralor.sweetone.config.cache;

import androidx.annotation.Nullable;

import com.zenralor.sweetone.config.RemoteConfigException;

/**
 * What one fetch of a ConfigFetchClient gave: the fetched snapshot (null when the server answered
 * NO_CHANGE or the fetch failed), the A/B codes of the answer's ABT header, and the error of a
 * failed fetch.
 */
public class FetchResponse {
    @Nullable
    private final ConfigSnapshot snapshot;
    @Nullable
    private final String abCodes;
    @Nullable
    private final RemoteConfigException error;

    FetchResponse(@Nullable ConfigSnapshot snapshot, @Nullable String abCodes, @Nullable RemoteConfigException error) {
        this.snapshot = snapshot;
        this.abCodes = abCodes;
        this.error = error;
    }

    @Nullable
    public ConfigSnapshot getSnapshot() {
        return snapshot;
    }

    @Nullable
    public String getAbCodes() {
        return abCodes;
    }

    @Nullable
    public RemoteConfigException getError() {
        return error;
    }
}
