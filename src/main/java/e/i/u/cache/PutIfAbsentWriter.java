/*
 * Adds entries to a Cache only where peek finds nothing for the key, doing the check and the write
 * under the same lock.
 */
package e.i.u.cache;

import app.cache.weak.Cache;

import java.util.Map;

/**
 * @Description 缓存中没有时才放入缓存
 **/
public class PutIfAbsentWriter<T, K> implements CacheInserter<T, K> {
    @Override
    public void put(K key, T value, Cache<T, K> cache) {
        if (cache != null) {
            cache.lock();
            try {
                // An existing value is kept, and only keys that peek reports as null are written;
                // null keys and values are not filtered out.
                if (cache.peek(key) == null) {
                    cache.putUnlocked(key, value);
                }
            } finally {
                cache.unlock();
            }
        }
    }

    @Override
    public void putAll(Map<K, T> values, Cache<T, K> cache) {
        if (cache != null) {
            cache.lock();
            try {
                // values must be non-null, because iterating a null map throws
                // NullPointerException.
                for (K k : values.keySet()) {
                    if (cache.peek(k) == null) {
                        cache.putUnlocked(k, values.get(k));
                    }
                }
            } finally {
                cache.unlock();
            }
        }
    }
}
