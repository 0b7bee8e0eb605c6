package com.zenralor.arrayone.serviceone.sdk.lifecycle;

/** Told when an event of the given type has been stored (0 = page event). */
public interface PageEventListener {
    void onEvent(int type);
}
