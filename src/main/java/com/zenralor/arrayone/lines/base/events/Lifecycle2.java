/*
 * Declares a start and stop pair for components that have a lifecycle.
 */
package com.zenralor.arrayone.lines.base.events;

public interface Lifecycle2 {
    void start();
    void stop();
}
