/*
 * One-time setup whose status may be checked on any thread, run on worker threads.
 */
package com.zenralor.arrayone.lines.base.task;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

public interface Initializer {

    @AnyThread
    boolean isInitialized();

    @WorkerThread
    void initialize();

}
