package com.renvozo.shortcut.core;

/**
 * Receives the outcome of one shortcut step.
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
