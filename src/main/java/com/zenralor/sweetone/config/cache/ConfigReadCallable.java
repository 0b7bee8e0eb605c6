/*
 * Reads the stored snapshot through the given client's storage each time call runs.
 */
package com.zenralor.sweetone.config.cache;

import java.util.concurrent.Callable;

class ConfigReadCallable implements Callable<ConfigSnapshot> {
    final ConfigCacheClient client;

    ConfigReadCallable(ConfigCacheClient client) {
        this.client = client;
    }

    public ConfigSnapshot call() {
        return client.storage.read();
    }
}
