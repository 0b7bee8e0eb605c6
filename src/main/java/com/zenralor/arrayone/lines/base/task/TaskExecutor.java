/*
 * Posting interface: run soon, run ahead of queued tasks, run after a delay, or cancel queued runs
 * of a task.
 */
package com.zenralor.arrayone.lines.base.task;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public interface TaskExecutor {

    void postAtFront(@NonNull Runnable runnable);

    void cancel(@NonNull Runnable runnable);

    void post(@NonNull Runnable runnable);

    void postDelayed(@NonNull Runnable runnable, @IntRange(from = 0) long delayMillis);

}
