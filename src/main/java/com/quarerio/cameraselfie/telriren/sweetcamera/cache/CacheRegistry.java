package com.quarerio.cameraselfie.telriren.sweetcamera.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The caches that modules register by name, so that the app knows where each one keeps its data.
 */
public class CacheRegistry {
    private static final CacheRegistry INSTANCE = new CacheRegistry();

    private final Map<String, CacheConfig> configs = new ConcurrentHashMap<>();

    public static CacheRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String name, CacheConfig config) {
        configs.put(name, config);
    }

    public CacheConfig get(String name) {
        return configs.get(name);
    }
}
