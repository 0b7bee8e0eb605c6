package com.renvozo.hwbusinesskit.core.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads of the business kit: a pool for short tasks and one thread for slow ones
 * (disk and config loading), so that slow work never holds up short work.
 */
public class HwbThreadExecutor {
    private static final ExecutorService FAST = Executors.newCachedThreadPool();
    private static final ExecutorService SLOW = Executors.newSingleThreadExecutor();

    public static void executorFastTask(AbsNamedRunnable runnable) {
        FAST.execute(runnable);
    }

    public static void executorSlowTask(AbsNamedRunnable runnable) {
        SLOW.execute(runnable);
    }
}
