/*
 * Single-callback listener contract; ObserverList calls onChange on each registered implementer.
 */
package com.zenralor.arrayone.serviceone.sdk.content;

public interface Observer2 {
    /**
     * notifies listeners
     */
    void onChange();
}
