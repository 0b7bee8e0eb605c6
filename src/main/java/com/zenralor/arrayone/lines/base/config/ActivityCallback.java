package com.zenralor.arrayone.lines.base.config;

/**
 * Receives the activity lifecycle events that ActivityAsyncDispatcher moves off the main thread.
 */
public interface ActivityCallback<T> {

    void create(T event);

    void start(T event);

    void stop(T event);

    void destroy(T event);
}
