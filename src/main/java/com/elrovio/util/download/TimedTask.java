/*
 * A Runnable base that runs the subclass's execute under the thread name "name-sequence", logs its
 * start and duration, and always restores the previous thread name. The startTime field is stamped
 * at construction and can be reset with setStartTime, so the second logged figure counts from
 * then. The sequence and priority values are only stored for callers.
 */
package com.elrovio.util.download;

import com.renvozo.library.util.Debug.Debug;

public abstract class TimedTask implements Runnable {
    private String name = null;
    private int priority;
    private long startTime;
    private long sequence;

    private static final String TAG = TimedTask.class.getSimpleName();

    public TimedTask(String name) {
        this(name, 1);
    }

    public TimedTask(String name, int priority) {
        this.name = name;
        this.priority = priority;
        this.startTime = System.currentTimeMillis();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public long getSequence() {
        return sequence;
    }

    public int getPriority() {
        return this.priority;
    }

    public abstract void execute();

    @Override public void run() {
        // This local time measures execute alone: created at 1000, run at 1500 and finished at
        // 1700 logs 200ms, and 700ms total.
        final long startTime = System.currentTimeMillis();
        String oldThreadName = Thread.currentThread().getName();
        Thread.currentThread().setName(name + "-" + sequence);

        try {
            Debug.debug(TAG, "[" + oldThreadName + "][" + name + " start]");
            execute();
        } finally {
            Thread.currentThread().setName(oldThreadName);
            final long endTime = System.currentTimeMillis();
            Debug.debug(TAG,
                    "[" + oldThreadName + "][" + name + " task consumed: " + (endTime - startTime) + "ms"
                            + ", total consumed from executed: "
                            + (endTime - this.startTime) + "ms]");
        }
    }
}
