/*
 * Writes entries into a Cache and replaces any value already stored, holding the cache lock around
 * each write call.
 */
package e.i.u.cache;

import app.cache.weak.Cache;

import java.util.Map;

/**
 * @Description 无条件覆盖缓存
 **/
public class OverwriteCacheWriter<T, K> implements CacheInserter<T, K> {
    @Override
    public void put(K key, T value, Cache<T, K> cache) {
        // A null cache, key or value makes the call do nothing.
        if (cache != null && value != null && key != null) {
            cache.lock();
            try {
                cache.putUnlocked(key, value);
            } finally {
                cache.unlock();
            }
        }
    }

    @Override
    public void putAll(Map<K, T> values, Cache<T, K> cache) {
        if (cache != null && values != null) {
            cache.lock();
            try {
                for (K k : values.keySet()) {
                    // Entries go in exactly as given, and the whole map is written under a single
                    // lock.
                    cache.putUnlocked(k, values.get(k));
                }
            } finally {
                cache.unlock();
            }
        }
    }
}
