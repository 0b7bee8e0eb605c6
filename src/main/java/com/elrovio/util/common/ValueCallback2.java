package com.elrovio.util.common;

/**
 * Callback with one value.
 */
public interface ValueCallback2<T> {
    void onResult(T value);
}
