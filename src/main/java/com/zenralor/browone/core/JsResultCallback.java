package com.zenralor.browone.core;

/**
 * Receives the value a script run in the page returned (as JSON text, "null" when it returned
 * nothing).
 */
public interface JsResultCallback {
    void onResult(String value);
}
