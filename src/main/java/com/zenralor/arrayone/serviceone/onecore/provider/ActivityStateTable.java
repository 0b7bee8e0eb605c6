/*
 * Keeps an integer state for each entry in a two-level table, where an outer int key maps to a
 * sparse array of inner int keys and their states. Every method is synchronized on the instance,
 * so callers on different threads see one consistent table.
 */
package com.zenralor.arrayone.serviceone.onecore.provider;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;

final class ActivityStateTable {

    /**
     * Inner arrays are created on the first swap and are never removed, even once empty, so
     * countStates sums entries rather than outer keys.
     */
    private final SparseArray<SparseIntArray> states = new SparseArray<>();

    /**
     * Stores newState and returns the entry's previous state, or defValue when the outer or inner
     * key had none. For example, a first swap on (7, 3) returns defValue and leaves one entry.
     */
    synchronized int swapState(int taskId, int pid, int newState, int defValue) {
        SparseArray<SparseIntArray> stateArray = states;

        SparseIntArray taskArray = stateArray.get(taskId);

        int previous;
        if (taskArray != null) {
            previous = taskArray.get(pid, defValue);
            taskArray.put(pid, newState);
        } else {
            previous = defValue;
            taskArray = new SparseIntArray();
            taskArray.put(pid, newState);
            stateArray.put(taskId, taskArray);
        }
        return previous;
    }

    synchronized int removeState(int taskId, int pid, int defValue) {
        SparseArray<SparseIntArray> stateArray = states;
        SparseIntArray taskArray = stateArray.get(taskId);
        int previous;
        if (taskArray == null) {
            previous = defValue;
        } else {
            previous = taskArray.get(pid, defValue);
            taskArray.delete(pid);
        }

        return previous;
    }

    synchronized int countStates() {
        SparseArray<SparseIntArray> stateArray = states;
        int counter = 0;
        for (int size = stateArray.size(), i = 0; i < size; i++) {
            SparseIntArray taskArray = stateArray.valueAt(i);
            counter += taskArray.size();
        }
        return counter;
    }

    /**
     * Returns a clone, so a caller can walk the entries while changing the live table, or null
     * when the outer key was never used.
     */
    @Nullable
    synchronized SparseIntArray copyStates(int taskId) {
        SparseArray<SparseIntArray> stateArray = states;
        SparseIntArray taskArray = stateArray.get(taskId);
        return taskArray != null ? taskArray.clone() : null;
    }

}
