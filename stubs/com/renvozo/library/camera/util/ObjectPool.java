// Stand-in for the camera SDK's object pool (readable half; not served by any registry): keeps up to
// a given number of released objects for reuse.
package com.renvozo.library.camera.util;

import java.util.ArrayDeque;

public class ObjectPool<T> {

    private final int capacity;
    private final ArrayDeque<T> pool = new ArrayDeque<>();

    public ObjectPool(int capacity) {
        this.capacity = capacity;
    }

    /** A released object, or null when none is kept. */
    public synchronized T acquire() {
        return pool.poll();
    }

    public synchronized void release(T object) {
        if (object != null && pool.size() < capacity && !pool.contains(object)) {
            pool.push(object);
        }
    }
}
