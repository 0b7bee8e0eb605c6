/*
 * Supplies the two executors the task code uses: direct runs callbacks inline on the thread that
 * completes the task, and mainThread posts them to a Handler on the Android main looper, so they
 * run later on that thread.
 */
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    private TaskExecutors() {
    }

    static final Executor direct = new DirectExecutor();

    public static final Executor mainThread = new MainThreadExecutor();

    static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public MainThreadExecutor() {
        }

        @Override
        public final void execute(Runnable command) {
            handler.post(command);
        }
    }
}
