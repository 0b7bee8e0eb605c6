/*
 * Wraps a BaseDao with an optional in-memory cache keyed by the subclass's getKey. Reads check the
 * cache first and fall back to dao.queryById, storing any row found. Batch reads (getByKeys,
 * getAll) lock the cache around their loop and unlock it in finally. Writes go to the DAO first
 * through the notify* helpers, and then the cache is refreshed: insert reloads each row from the
 * DAO and hands it to the CacheInserter strategy, update and replaceAll store the caller's
 * objects, and delete removes the keys. When cache is null every read goes straight to the DAO and
 * the cache steps are skipped.
 */
package com.renvozo.room.daowrapper;

import app.cache.weak.Cache;
import app.cache.weak.CacheFlags;
import app.cache.weak.WeakCache;
import app.database.dao.BaseDao;
import e.i.u.cache.CacheInserter;
import e.i.u.cache.OverwriteCacheWriter;
import e.i.u.cache.PutIfAbsentWriter;
import com.renvozo.library.util.Debug.Debug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 自带缓存的dao
 */
public abstract class AbstractCacheWrapper<T, K> {

    /**
     * With a null dao every DAO step does nothing and loadFromDao returns null; getAll's queryIds
     * call then fails inside its try block and yields an empty list.
     */
    private BaseDao<T, K> dao;

    /**
     * Null when caching is off; every cache access checks for this.
     */
    private Cache<T, K> cache;

    /**
     * This default stays in place for any strategy value other than 1 or 2.
     */
    private CacheInserter<T, K> strategy = new OverwriteCacheWriter<>();

    /**
     * The mode is applied before the strategy; e.g. mode 0 with strategy 2 gives a WeakCache
     * filled by PutIfAbsentWriter, while mode 1 with strategy 7 gives no cache and the default
     * OverwriteCacheWriter.
     */
    public AbstractCacheWrapper(@CacheFlags.CacheMarker int mode, @CacheInserter.Marker int strategy, BaseDao<T, K> dao) {
        this.dao = dao;
        setCacheMode(mode);
        if (strategy == 2) {
            this.strategy = new PutIfAbsentWriter<>();
        } else if (strategy == 1) {
            this.strategy = new OverwriteCacheWriter<>();
        }
    }

    private void setCacheMode(@CacheFlags.CacheMarker int mode) {
        // Mode values other than 0 and 1 leave cache at its default null, the same as mode 1.
        if (mode == 1) {
            //不做缓存
            cache = null;
        } else if (mode == 0) {
            cache = new WeakCache<>();
        }

    }

    /**
     * Used for every cache entry and every DAO lookup of an entity; each subclass decides what a
     * null entity maps to.
     */
    public abstract K getKey(T t);

    public T getByKey(K k) {
        return loadEntity(k, true);
    }

    /**
     * Returns entities in the order of ks and skips keys that are neither cached nor found; a null
     * or empty ks returns an empty list without touching the cache.
     */
    public List<T> getByKeys(List<K> ks) {
        List<T> data = new ArrayList<>();
        if (ks != null && !ks.isEmpty()) {
            // Paired with the unlock in finally, so a DAO failure partway through the loop does
            // not leave the cache locked.
            lockCache();
            try {
                for (K k : ks) {
                    T entity = loadEntity(k, false);
                    if (entity != null) {
                        data.add(entity);
                    }
                }
            } finally {
                clearCache();
            }
        }
        return data;
    }

    /**
     * With reading true (single lookups) this uses cache.get, and with false (batch loops under
     * the lock) it uses cache.peek; a miss in either case is loaded from the DAO and stored with
     * put, and a null DAO result is not cached.
     */
    private T loadEntity(K k, boolean reading) {
        if (cache != null) {
            T entity = reading ? cache.get(k) : cache.peek(k);
            if (entity == null) {
                entity = loadFromDao(k);
                if (entity != null) {
                    if (reading) {
                        cache.put(k, entity);
                    } else {
                        cache.put(k, entity);
                    }
                }
            }
            return entity;
        }
        return loadFromDao(k);
    }

    /**
     * Returns null when there is no dao, and callers treat that as not found.
     */
    private T loadFromDao(K k) {
        if (dao == null) {
            return null;
        }
        return dao.queryById(k);
    }

    /**
     * Any exception from queryIds, including one caused by a null dao, is logged and gives an
     * empty result instead of propagating.
     */
    public List<T> getAll() {
        List<T> data = new ArrayList<>();
        List<K> ks = null;
        try {
            ks = dao.queryIds();
        } catch (Exception e) {
            Debug.error(e);
        }
        if (ks != null && !ks.isEmpty()) {
            lockCache();
            try {
                for (K k : ks) {
                    T entity = loadEntity(k, false);
                    if (entity != null) {
                        data.add(entity);
                    }
                }
            } finally {
                clearCache();
            }
        }
        return data;
    }

    /**
     * The cache is updated before dao.update runs, so a DAO write that fails still leaves the new
     * object cached.
     */
    public void putToCache(T t) {
        if (cache != null) {
            cache.put(getKey(t), t);
        }
        notifyUpdating(t);
    }

    /**
     * The DAO batch update runs first; then each entity is cached with putUnlocked while the lock
     * is held, and entities whose key is null are skipped.
     */
    public void replaceAll(Iterable<T> ts) {
        notifyUpdating(ts);
        lockCache();
        for (T t : ts) {
            putEntity(t, false);
        }
        clearCache();
    }

    /**
     * reading selects put or putUnlocked; a null key or a missing cache skips the write.
     */
    private void putEntity(T t, boolean reading) {
        K k = getKey(t);
        if (cache != null && k != null) {
            if (reading) {
                cache.put(k, t);
            } else {
                cache.putUnlocked(k, t);
            }
        }
    }

    private void lockCache() {
        if (cache != null) {
            cache.lock();
        }
    }

    private void clearCache() {
        if (cache != null) {
            cache.unlock();
        }
    }

    /**
     * Null is ignored; otherwise the DAO row is deleted before the cache entry is removed.
     */
    public void delete(T t) {
        if (t == null) {
            return;
        }
        notifyRemoving(t);
        removeFromCache(t);
    }

    /**
     * The whole iterable goes to dao.deleteAll, but only entities with a non-null key are removed
     * from the cache.
     */
    public void delete(Iterable<T> ts) {
        if (ts == null) {
            return;
        }
        notifyDeleting(ts);
        List<K> ks = new ArrayList<>();
        for (T t : ts) {
            K k = getKey(t);
            if (k != null) {
                ks.add(k);
            }
        }
        removeFromCache(ks);
    }

    private void notifyInserting(T t) {
        if (dao != null) {
            dao.insert(t);
        }
    }

    private void notifyInserting(Iterable<T> ts) {
        if (dao != null) {
            dao.insertAll(ts);
        }
    }

    public void notifyUpdating(T t) {
        if (dao != null) {
            dao.update(t);
        }

    }

    public void notifyUpdating(Iterable<T> ts) {
        if (dao != null) {
            dao.updateAll(ts);
        }
    }

    private void notifyRemoving(T t) {
        if (dao != null) {
            dao.delete(t);
        }
    }

    private void notifyDeleting(Iterable<T> ts) {
        if (dao != null) {
            dao.deleteAll(ts);
        }
    }

    /**
     * After the insert, the row is read back by key so the cache receives the DAO's stored
     * version; latest may be null and cache may be null, and both are passed to the strategy as
     * they are.
     */
    public void insert(T t) {
        if (t == null) {
            return;
        }
        notifyInserting(t);
        //按策略把数据库中的最新数据写入缓存
        K k = getKey(t);
        if (strategy != null && k != null) {
            T latest = loadFromDao(k);
            strategy.put(k, latest, cache);
        }
    }

    public void insert(Iterable<T> ts) {
        if (ts == null) {
            return;
        }
        notifyInserting(ts);
        //按策略把数据库中的最新数据写入缓存
        if (strategy != null) {
            // Entities that share a key collapse into one map entry; null entities are skipped,
            // but a null key from getKey is still kept as a HashMap key.
            Map<K, T> map = new HashMap<>(16);
            for (T t : ts) {
                if (t != null) {
                    K k = getKey(t);
                    map.put(k, loadFromDao(k));
                }
            }
            strategy.putAll(map, cache);
        }
    }

    private void removeFromCache(T t) {
        if (t == null) {
            return;
        }
        K k = getKey(t);
        if (k != null && cache != null) {
            cache.remove(k);
        }
    }

    private void removeFromCache(Iterable<K> ks) {
        if (ks != null && cache != null) {
            cache.removeAll(ks);
        }
    }

    // ---- The names the repositories and stores of the camera, studio and filter screens call. ----

    public T load(K k) {
        return getByKey(k);
    }

    public T queryById(K k) {
        return getByKey(k);
    }

    public List<T> loadAll() {
        return getAll();
    }

    public void insertAll(Iterable<T> ts) {
        insert(ts);
    }

    /**
     * Writes the row and keeps it in the cache.
     */
    public void update(T t) {
        // Goes through putToCache, so the object is cached even when dao is null.
        putToCache(t);
    }

    public void updateAll(Iterable<T> ts) {
        replaceAll(ts);
    }

    public void deleteAll(Iterable<T> ts) {
        delete(ts);
    }

    /**
     * Inserts or replaces the row, as the repositories use it for a new or changed entity.
     */
    public void notifyDeleting(T t) {
        // Runs insert(T): the row is inserted and then written into the cache by the strategy; no
        // row or cache entry is removed.
        insert(t);
    }

    /**
     * Inserts or replaces the rows.
     */
    public void notifyBatchUpdating(Iterable<T> ts) {
        // Same as insert(Iterable): one DAO insertAll call, then one strategy putAll over all the
        // reloaded rows.
        insert(ts);
    }
}
