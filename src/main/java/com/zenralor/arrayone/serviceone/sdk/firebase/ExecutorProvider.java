/*
 * Shares one lazily created executor for background work: callers may install their own with
 * setExecutor, otherwise the first getExecutor call builds a single-thread executor that runs
 * submitted tasks one at a time in submission order.
 */
package com.zenralor.arrayone.serviceone.sdk.firebase;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 */

public class ExecutorProvider {

    private static ExecutorService executor;

    /**
     * Replaces any current executor without shutting it down.
     */
    public static void setExecutor(ExecutorService executor) {
        ExecutorProvider.executor = executor;
    }

    public static Executor getExecutor() {
        if (executor == null) {
            synchronized (ExecutorProvider.class) {
                if(executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return executor;
    }

    public static void execute3(Runnable runnable){
        getExecutor().execute(runnable);
    }

}
