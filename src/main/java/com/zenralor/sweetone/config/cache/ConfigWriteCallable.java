/*
 * Writes one fixed snapshot to the client's storage whenever call runs and returns whatever the
 * storage write returns.
 */
package com.zenralor.sweetone.config.cache;

import java.util.concurrent.Callable;

class ConfigWriteCallable implements Callable<Object> {
    final ConfigCacheClient client;
    final ConfigSnapshot config;


    ConfigWriteCallable(ConfigCacheClient client, ConfigSnapshot config) {
        this.client = client;
        this.config = config;
    }

    public Object call() {
        return client.storage.write(this.config);
    }
}
