/*
 * Receives messages sent by BrowserUtils.logWithListener, whatever the write-log flag says.
 */
package com.zenralor.browone.utils;

public interface LogCallback {
    void log(String TAG, String msg);
}
