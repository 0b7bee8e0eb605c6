package com.quarerio.cameraselfie.telriren.sweetcamera.cache;

/**
 * Where a module keeps its cached data: the preference table and the key in it.
 */
public class CacheConfig {
    private final String tableName;
    private final String keyName;

    public CacheConfig(String tableName, String keyName) {
        this.tableName = tableName;
        this.keyName = keyName;
    }

    public String getTableName() {
        return tableName;
    }

    public String getKeyName() {
        return keyName;
    }
}
