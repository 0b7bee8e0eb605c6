/*
 * Read-only front for SharedPreferenceStore: it builds the store from the upload config and passes
 * getLong and getString straight through, exposing no way to write or remove keys.
 */
package com.zenralor.arrayone.serviceone.migrate.storage.prefs;

import com.zenralor.arrayone.serviceone.migrate.config.UploadConfig;

public class PreferenceAccessor {

    private SharedPreferenceStore store;

    public PreferenceAccessor(UploadConfig config) {
        store = new SharedPreferenceStore(config);
    }

    public long getLong(String key, long defaultValue) {
        return store.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }
}
