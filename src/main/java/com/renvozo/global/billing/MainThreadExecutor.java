/*
 * Lazily created singleton around one single-thread executor. runOnMainThread ignores null
 * runnables.
 */
package com.renvozo.global.billing;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainThreadExecutor {

    /**
     * Volatile so the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile MainThreadExecutor instance;
    private ExecutorService executor;

    private MainThreadExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }

    public static MainThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (MainThreadExecutor.class) {
                if (instance == null) {
                    instance = new MainThreadExecutor();
                }
            }
        }
        return instance;
    }

    public void runOnMainThread(Runnable runnable) {
        if (runnable != null) {
            // On the main looper thread, the runnable is queued on the single worker thread, and
            // such tasks run one at a time in submission order. On any other thread, it runs
            // synchronously on the caller.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                executor.execute(runnable);
            } else {
                runnable.run();
            }
        }
    }
}
