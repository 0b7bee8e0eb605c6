/*
 * Receives a single integer progress value, whose range is set by whoever calls it.
 */
package com.renvozo.global.billing.callback;

public interface ProgressListener {
    void onProgress(int progress);
}
