/*
 * Buffers tasks in a list until a real dispatcher exists, tagging each with a delay or a negative
 * sentinel, and hands them over in migrateTo. When-ready tasks are forwarded first, then the rest
 * in insertion order, after which the list is emptied. The class holds no lock of its own;
 * TaskExecutor calls it from inside its synchronized methods.
 */
package com.zenralor.arrayone.serviceone.sdk.dispatch;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Delayed Task Queue
 */
class DelayedTaskQueue implements TaskDispatcher, DelegateSwitch {
    /**
     * Negative sentinels stored in delayMs; a postDelayed call given -1 or -2 is therefore read as
     * run-now or run-when-ready.
     */
    private static final int RUN_NOW = -1;
    private static final int RUN_WHEN_READY = -2;
    private final List<QueuedTask> tasks = new ArrayList<>();

    @Override
    public void postWhenReady(@NonNull Runnable runnable) {
        tasks.add(new QueuedTask(runnable, RUN_WHEN_READY));
    }

    @Override
    public void cancel(@NonNull Runnable runnable) {
        try {
            // Matching uses only the runnable, so this probe removes every copy whatever its
            // delay; the loop repeats until remove finds nothing, and any exception is swallowed.
            QueuedTask removed = new QueuedTask(runnable);
            do {
                // Remove all queued tasks with the same runnable.
            } while (tasks.remove(removed));
        } catch (Exception ignore) { /* do nothing */ }
    }

    @Override
    public void post(@NonNull Runnable runnable) {
        tasks.add(new QueuedTask(runnable));
    }

    @Override
    public void postDelayed(@NonNull Runnable runnable, long delayMillis) {
        tasks.add(new QueuedTask(runnable, delayMillis));
    }

    @Override
    public void migrateTo(TaskDispatcher dispatcher) {
        int size = tasks.size();

        for (int i = 0; i < size; i++) {
            QueuedTask queuedTask = tasks.get(i);
            if (queuedTask.delayMs == RUN_WHEN_READY) {
                // Post runnable wait for looper ready
                dispatcher.postWhenReady(queuedTask.runnable);

                // Remove current queued task
                tasks.remove(i);
                // Stepping back after a removal keeps the next element from being skipped.
                // Example: [A now, B ready, C 50 ms] forwards B first, then A through post and C
                // through postDelayed with 50.
                i--;
                size--;
            }
        }

        // Re-post the remaining queued tasks, immediately or with their delay
        size = tasks.size();
        for (int i = 0; i < size; i++) {
            QueuedTask queuedTask = tasks.get(i);
            long delayMs = queuedTask.delayMs;
            if (delayMs == RUN_NOW) {
                dispatcher.post(queuedTask.runnable);
            } else {
                // The delay counts from the migration, since the time of the original post is not
                // kept.
                dispatcher.postDelayed(queuedTask.runnable, delayMs);
            }
        }
        tasks.clear();
    }

    private static class QueuedTask {
        final Runnable runnable;
        final long delayMs;

        QueuedTask(Runnable runnable) {
            this.runnable = runnable;
            this.delayMs = RUN_NOW;
        }

        QueuedTask(Runnable runnable, long delayMs) {
            this.runnable = runnable;
            this.delayMs = delayMs;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof QueuedTask &&
                    this.runnable.equals(((QueuedTask) obj).runnable);
        }
    }
}
