/*
 * Thread-safe two-level map from key to (sub_key to int value); every method is synchronized on
 * the instance.
 */
package com.zenralor.arrayone.lines.base;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;

final class NestedIntStore {

    /**
     * key -> (sub_key -> value)
     */
    private final SparseArray<SparseIntArray> store = new SparseArray<>();

    /**
     * Stores the value and returns the previous one, or def if there was none. For example,
     * exchange(1, 2, 5, -1) on an empty store returns -1, and a following exchange(1, 2, 9, -1)
     * returns 5.
     */
    synchronized int exchange(int key, int sub_key, int value, int def) {
        // exchange
        SparseArray<SparseIntArray> ss = store;
        SparseIntArray sv = ss.get(key);
        if (sv != null) {
            int last = sv.get(sub_key, def);
            sv.put(sub_key, value);
            return last;
        } else {
            sv = new SparseIntArray();
            sv.put(sub_key, value);
            ss.put(key, sv);
            return def;
        }
    }

    /**
     * Inner maps are kept even after they are emptied, so totalSize counts only entries, and
     * snapshot may return an empty copy.
     */
    synchronized int remove(int key, int sub_key, int def) {
        //remove
        SparseIntArray sv = store.get(key);
        if (sv == null) {
            return def;
        } else {
            int last = sv.get(sub_key, def);
            sv.delete(sub_key);
            return last;
        }
    }

    synchronized int totalSize() {
        int totalSize = 0;
        SparseArray<SparseIntArray> ss = store;
        for (int i = 0, n = ss.size(); i < n; i++) {
            totalSize += ss.valueAt(i).size();
        }
        return totalSize;
    }

    /**
     * Returns a copy so callers can read it without holding the lock. Returns null for a key that
     * was never stored.
     */
    @Nullable
    synchronized SparseIntArray snapshot(int key) {
        SparseIntArray sa = store.get(key);
        if (sa != null) {
            return sa.clone();
        } else {
            return null;
        }
    }

}
