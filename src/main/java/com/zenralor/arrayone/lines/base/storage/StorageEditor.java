package com.zenralor.arrayone.lines.base.storage;

import com.zenralor.arrayone.lines.base.task.Initializer;

/**
 * Typed key/value store of the gid SDK; the puts chain and bump PREFS_VERSION on the next save.
 */
interface StorageEditor extends Initializer {

    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    StorageEditor putBoolean(String key, boolean value);

    StorageEditor putInt(String key, int value);

    StorageEditor putLong(String key, long value);

    StorageEditor putString(String key, String value);

    long getVersion();
}
