/*
 * Keeps listeners in insertion order without duplicates, with every access synchronized on the
 * backing list.
 */
package com.zenralor.arrayone.lines.base;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;

public class ListenerList<T extends Listener> {
    private final ArrayList<T> listeners = new ArrayList<>();

    public ListenerList() {
    }

    /**
     * Null throws NullPointerException at once; a listener already present by equals is not added
     * again.
     */
    public void add(T listener) {
        if (listener == null) {
            throw new NullPointerException();
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void remove(T listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @VisibleForTesting
    ListenerList(ArrayList<T> listeners) {
        this.listeners.addAll(listeners);
    }

    /**
     * Each onEvent runs while the lock is held, so other threads block until all return. A
     * listener that adds a new listener or removes one from this list during onEvent makes the
     * iterator throw ConcurrentModificationException.
     */
    public void notifyListeners() {
        synchronized (listeners) {
            for (T listener: listeners) {
                listener.onEvent();
            }
        }
    }

    public int size() {
        synchronized (listeners) {
            return listeners.size();
        }
    }
}
