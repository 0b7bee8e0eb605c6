/*
 * Caches values behind weak references in a HashMap, so a value can be reclaimed once nothing else
 * holds it; get and peek then return null while the key stays in the map. One ReentrantLock guards
 * put, get, remove and the bulk operations. peek and putUnlocked skip it, and lock and unlock
 * expose the same lock so a caller can wrap several unlocked calls in one hold.
 */
package app.cache.weak;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class WeakCache<T, K> implements Cache<T, K> {

    private HashMap<K, Reference<T>> map;
    private ReentrantLock lock;

    public WeakCache() {
        // The map has no size limit, and entries whose values were reclaimed stay until removed or
        // cleared.
        map = new HashMap<K, Reference<T>>(16);
        lock = new ReentrantLock();
    }

    @Override
    public T peek(K key) {
        // Takes no lock; the caller is expected to hold lock() around it.
        Reference<T> reference = map.get(key);

        if (reference != null) {
            return reference.get();
        } else
            return null;
    }

    public void putUnlocked(K key, T obj) {
        map.put(key, new WeakReference<T>(obj));
    }

    /**
     * 删除对应的数据
     *
     * @param key
     * @param value
     * @return 是否删除成功
     */
    @Override
    public boolean removeIfSame(K key, T value) {
        lock.lock();
        boolean result = false;

        try {
            // get locks again while this thread already holds the lock, which ReentrantLock
            // allows. The check is identity, not equals, so a null value, an equal but different
            // object or a reclaimed entry removes nothing and returns false.
            if (value != null && value == get(key)) {
                map.remove(key);
                result = true;
            }
        } finally {
            lock.unlock();
        }

        return result;
    }

    public void removeAll(Iterable<K> value) {
        lock.lock();
        try {
            // All keys are removed in one hold of the lock; a null Iterable throws before anything
            // is removed.
            for (K key : value) {
                map.remove(key);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 清除 Cache 中的所有值
     */
    @Override
    public void clear() {
        lock.lock();
        try {
            map.clear();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void setCapacity(int newCapacity) {

    }

    @Override
    public T get(K key) {
        Reference<T> reference = null;
        lock.lock();
        try {
            reference = map.get(key);
        } finally {
            lock.unlock();
        }

        // The reference is read under the lock but dereferenced after unlocking, so the value may
        // be reclaimed in between and come back as null.
        if (reference != null) {
            return reference.get();
        } else
            return null;
    }

    @Override
    public void lock() {
        // Must be paired with unlock on the same thread; ReentrantLock throws
        // IllegalMonitorStateException if a thread that does not hold it calls unlock.
        lock.lock();
    }

    @Override
    public void put(K key, T obj) {
        lock.lock();
        try {
            map.put(key, new WeakReference<T>(obj));
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void remove(K key) {
        lock.lock();
        try {
            map.remove(key);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unlock() {
        lock.unlock();
    }
}
