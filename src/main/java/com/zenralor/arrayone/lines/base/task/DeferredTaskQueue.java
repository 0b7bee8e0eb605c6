/*
 * Holds tasks posted before the dispatcher's looper thread is ready, and replays them onto a real
 * executor later. delayMillis doubles as the kind: IMMEDIATE and AT_FRONT are negative markers,
 * and any other value is a real delay. The class has no locking of its own, so callers must
 * serialize access, which ThreadDispatcher does.
 */
package com.zenralor.arrayone.lines.base.task;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

class DeferredTaskQueue implements TaskExecutor, HandlerTransferable {

    private static final int IMMEDIATE = -1;

    private static final int AT_FRONT = -2;

    private static class TaskEntry {

        final Runnable runnable;

        final long delayMillis;

        TaskEntry(Runnable runnable) {
            this.runnable = runnable;
            this.delayMillis = IMMEDIATE;
        }

        TaskEntry(Runnable runnable, long delayMillis) {
            this.runnable = runnable;
            this.delayMillis = delayMillis;
        }

        /**
         * Only the runnable is compared, so cancel removes every entry for it whatever its kind or
         * delay.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof TaskEntry && runnable.equals(((TaskEntry) o).runnable);
        }
    }

    private final List<TaskEntry> tasks;

    DeferredTaskQueue() {
        tasks = new ArrayList<>();
    }

    @Override
    public void postAtFront(@NonNull Runnable runnable) {
        tasks.add(new TaskEntry(runnable, AT_FRONT));
    }

    @Override
    public void cancel(@NonNull Runnable runnable) {
        try {
            TaskEntry entry = new TaskEntry(runnable);
            // Each remove drops one match, so looping until it returns false clears duplicates.
            while (tasks.remove(entry)) {
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void post(@NonNull Runnable runnable) {
        tasks.add(new TaskEntry(runnable));
    }

    @Override
    public void postDelayed(@NonNull Runnable runnable, long delayMillis) {
        tasks.add(new TaskEntry(runnable, delayMillis));
    }

    @Override
    public void transferTo(TaskExecutor executor) {
        // The first pass hands over and removes AT_FRONT entries, stepping i and length back after
        // each removal so that no entry is skipped. Each postAtFront goes ahead of the previous
        // one, so front entries A then B run as B, A.
        int length = tasks.size();
        for (int i = 0; i < length; i++) {
            TaskEntry entry = tasks.get(i);
            if (entry.delayMillis == AT_FRONT) {
                executor.postAtFront(entry.runnable);
                tasks.remove(i);
                i--;
                length--;
            }
        }

        length = tasks.size();
        // The remaining entries are posted in insertion order.
        for (int i = 0; i < length; i++) {
            TaskEntry entry = tasks.get(i);
            if (entry.delayMillis == IMMEDIATE) {
                executor.post(entry.runnable);
            } else {
                executor.postDelayed(entry.runnable, entry.delayMillis);
            }
        }
        tasks.clear();
    }

}
