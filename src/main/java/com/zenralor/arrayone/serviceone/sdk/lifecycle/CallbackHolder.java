package com.zenralor.arrayone.serviceone.sdk.lifecycle;

/**
 * Listeners of one type. get() (and dispatcher()) return one object of that type whose calls go
 * to every listener held, in the order they were added.
 */
public interface CallbackHolder<T> {
    void add(T listener);

    void remove(T listener);

    int size();

    T get();

    default T dispatcher() {
        return get();
    }
}
