/*
 * Key/value store over one private SharedPreferences file named after the config's app key, so
 * each app key gets its own file; every write opens a fresh editor.
 */
package com.zenralor.arrayone.serviceone.migrate.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenralor.arrayone.serviceone.migrate.config.UploadConfig;

/**
 * 基于 SharedPreference 实现的 储存器
 */
public class SharedPreferenceStore {
    private SharedPreferences prefs;

    public SharedPreferenceStore(UploadConfig config) {
        prefs = config.getContext().getSharedPreferences(config.getAppKey(), Context.MODE_PRIVATE);
    }

    public void remove(String key) {
        // apply() updates the in-memory values at once and persists them asynchronously, so a get
        // made right after sees the change.
        prefs.edit().remove(key).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
