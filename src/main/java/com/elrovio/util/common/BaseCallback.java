package com.elrovio.util.common;

/**
 * Callback with one value.
 */
public interface BaseCallback<T> {
    void onValue(T value);
}
