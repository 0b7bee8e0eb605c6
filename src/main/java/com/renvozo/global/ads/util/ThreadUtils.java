package com.renvozo.global.ads.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Where the ad SDK runs its work: callbacks on the main thread, loading on its background pool.
 */
public class ThreadUtils {
    private static volatile Handler sMainHandler;

    /** Creates the main-thread handler ahead of the first post. */
    public static void prepare() {
        mainHandler();
    }

    private static Handler mainHandler() {
        if (sMainHandler == null) {
            synchronized (ThreadUtils.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    /** Queues the runnable on the main thread, even when called from it. */
    public static void post(Runnable runnable) {
        mainHandler().post(runnable);
    }

    public static void postToMainThread(Runnable runnable) {
        post(runnable);
    }

    /** Runs at once when already on the main thread, else queues it there. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void execute(Runnable runnable) {
        AdThreadPool.execute(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        AdThreadPool.execute(runnable);
    }

    public static void runAsync(Runnable runnable) {
        AdThreadPool.execute(runnable);
    }
}
