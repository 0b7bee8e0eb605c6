/*
 * Shared connection-failure hook for the billing callbacks; some implementations here cast its
 * Object to a String order id.
 */
package com.zenralor.col.gplay.callback;

public interface BaseCallback {
    void onConnectFailed(Object obj);
}
