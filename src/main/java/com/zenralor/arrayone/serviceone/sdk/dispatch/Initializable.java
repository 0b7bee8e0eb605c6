/*
 * Contract for a one-time flag: read from any thread, set from a worker thread.
 */
package com.zenralor.arrayone.serviceone.sdk.dispatch;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

public interface Initializable {
    @AnyThread
    boolean isInitialized();

    @WorkerThread
    void markInitialized();
}
