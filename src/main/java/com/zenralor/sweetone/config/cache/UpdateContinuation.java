package com.zenralor.sweetone.config.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.j_2;
import com.google.android.gms.tasks.k_2;

/**
 * Keeps the client, the snapshot and the force flag so they are at hand when the continuation
 * runs.
 */
class UpdateContinuation implements j_2<Object, ConfigSnapshot> {
    final boolean force;
    final ConfigCacheClient client;
    final ConfigSnapshot config;

    UpdateContinuation(ConfigCacheClient client, boolean force, ConfigSnapshot config) {
        this.client = client;
        this.force = force;
        this.config = config;
    }

    @NonNull
    public k_2<ConfigSnapshot> a(@Nullable Object result) {
        return null;
    }
}
