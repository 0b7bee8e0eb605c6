/*
 * Strategy for writing one entry or a map of entries into a Cache, with each implementation
 * choosing its overwrite rule.
 */
package e.i.u.cache;

import app.cache.weak.Cache;

import java.util.Map;

/**
 * @Description 操作缓存
 **/
public interface CacheInserter<T, K> {
    public @interface Marker {
    }

    public final static int MODE_SINGLE = 1;
    public final static int MODE_BATCH = 1 << 1;

    void put(K key, T value, Cache<T, K> cache);

    void putAll(Map<K, T> values, Cache<T, K> cache);
}
