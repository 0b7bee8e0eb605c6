/*
 * Holds a duplicate-free list of Observer2 listeners and calls onChange on each in insertion
 * order, synchronizing every operation on the list object itself.
 */
package com.zenralor.arrayone.serviceone.sdk.content;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * listeners contain a list, cyclic thread safe
 *
 *
 */
public class ObserverList<T extends Observer2> {

    /**
     * listener collection
     */
    private ArrayList<T> observers;

    public ObserverList() {
        this.observers = new ArrayList<>();
    }

    public void add(T listener) {
        synchronized (observers) {
            if (listener == null) {
                throw new NullPointerException();
            }
            // contains compares with equals, so an equal listener added twice is stored once.
            if (!observers.contains(listener)) {
                observers.add(listener);
            }
        }
    }

    public void remove(T listener) {
        synchronized (observers) {
            if (listener == null) {
                return;
            }
            observers.remove(listener);
        }
    }

    /**
     * test builds
     */
    @VisibleForTesting
    ObserverList(ArrayList<T> list) {
        // The passed list is used directly as both storage and lock, so the caller shares it.
        this.observers = list;
    }


    public void notifyListeners() {
        synchronized (observers) {
            // Callbacks run while the lock is held: a callback that adds to or removes from this
            // list during the loop breaks the ArrayList iteration, and other threads wait until
            // every callback returns.
            Iterator<T> itera = observers.iterator();
            while (itera.hasNext()) {
                itera.next().onChange();
            }
        }
    }


    public int size() {
        synchronized (observers) {
            return observers.size();
        }
    }
}
