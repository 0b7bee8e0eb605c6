/*
 * Success continuation that holds a client, a snapshot and a force flag. The Tasks library runs it
 * after an earlier task succeeds, passing in that task's result, and it answers with a Task of
 * ConfigSnapshot.
 */
package com.zenralor.sweetone.config.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

class UpdateContinuation implements SuccessContinuation<Object, ConfigSnapshot> {
    final boolean force;
    final ConfigCacheClient client;
    final ConfigSnapshot config;

    UpdateContinuation(ConfigCacheClient client, boolean force, ConfigSnapshot config) {
        this.client = client;
        this.force = force;
        this.config = config;
    }

    @NonNull
    public Task<ConfigSnapshot> then(@Nullable Object result) {
        return null;
    }
}
