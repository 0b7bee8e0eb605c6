package com.renvozo.library.abtesting.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the A/B testing client's disk work, one task at a time, off the caller's thread.
 */
public class ThreadPoster {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ABTesting-io");
        thread.setDaemon(true);
        return thread;
    });

    public static void post(Runnable task) {
        EXECUTOR.execute(task);
    }
}
