package com.zenralor.arrayone.serviceone.sdk.lifecycle;

/**
 * Component of the analytics SDK that follows the SDK's life: the process start (with the pid as
 * value), foreground start/stop, process stop, and a trigger to run its work. Every step has an
 * empty default, so a component implements only the steps it needs.
 */
public interface LifecycleListener {
    default void onProcessStart(ResultCallback<String> process) {
    }

    default void onStart() {
    }

    default void onStop() {
    }

    default void onProcessStop() {
    }

    default void onTrigger() {
    }
}
