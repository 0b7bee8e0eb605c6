package com.zenralor.arrayone.serviceone.sdk.lifecycle;

/** Component told once the SDK context is initialized. */
public interface InitializeListener extends LifecycleListener {
    default void onInitialized() {
    }
}
