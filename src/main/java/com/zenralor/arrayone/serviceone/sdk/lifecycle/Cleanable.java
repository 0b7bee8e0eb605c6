package com.zenralor.arrayone.serviceone.sdk.lifecycle;

/** Component that cleans or refreshes state when the process starts or is triggered. */
public interface Cleanable extends LifecycleListener {
}
