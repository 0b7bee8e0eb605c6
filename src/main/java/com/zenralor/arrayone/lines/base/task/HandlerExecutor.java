/*
 * Runs tasks on the looper of the constructing thread, mapping each TaskExecutor call to the
 * matching Handler method.
 */
package com.zenralor.arrayone.lines.base.task;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

class HandlerExecutor implements TaskExecutor {

    private final Handler handler;

    /**
     * Must be constructed on a thread whose looper is already prepared, as onThreadStarted does.
     */
    HandlerExecutor() {
        handler = new Handler(Looper.myLooper());
    }

    @Override
    public void postAtFront(@NonNull Runnable runnable) {
        handler.postAtFrontOfQueue(runnable);
    }

    @Override
    public void cancel(@NonNull Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    @Override
    public void post(@NonNull Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void postDelayed(@NonNull Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

}
