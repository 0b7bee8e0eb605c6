/*
 * Gives static access to one lazily created main-looper Handler, with helpers that post, delay,
 * remove or directly run work on the main thread. postWhenIdle moves runnables onto the main
 * thread and into a single IdleTaskQueue, which is registered once as an idle handler on the main
 * looper's queue.
 */
package com.elrovio.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHelper {

    private volatile static Handler mainHandler;
    private volatile static IdleTaskQueue idleTaskQueue;


    /**
     * Double-checked locking on the volatile field creates the Handler only once.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (MainThreadHelper.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static void postToMain(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    public static void removeFromMain(Runnable runnable) {
        getMainHandler().removeCallbacks(runnable);
    }

    public static void postWhenIdle(Runnable runnable) {
        if (runnable != null) {
            MainThreadHelper.runOnMain(() -> {
                // This lambda runs on the main thread through runOnMain, so Looper.myQueue() is
                // the main queue and the check-then-create happens on one thread.
                if (idleTaskQueue == null) {
                    idleTaskQueue = new IdleTaskQueue();
                    Looper.myQueue().addIdleHandler(idleTaskQueue);
                }
                idleTaskQueue.getTasks().add(runnable);
            });
        }
    }


    /**
     * 当前在主线程时立即执行runnable，否则将其投递到主线程执行
     */
    public static void runOnMain(Runnable runnable) {
        if (MainThreadHelper.checkMainThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    public static boolean isMainThread() {
        return MainThreadHelper.checkMainThread();
    }


    private static boolean checkMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }


    public static void postDelayedToMain(Runnable runnable, long time) {
        getMainHandler().postDelayed(runnable, time);
    }
}
