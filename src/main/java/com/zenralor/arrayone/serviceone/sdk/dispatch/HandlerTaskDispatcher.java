package com.zenralor.arrayone.serviceone.sdk.dispatch;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Runs the tasks on the looper of the thread that creates it (TaskExecutor builds it on its
 * looper thread); a "when ready" task goes to the front of the queue.
 */
class HandlerTaskDispatcher implements TaskDispatcher {

    private final Handler handler;

    HandlerTaskDispatcher() {
        handler = new Handler(Looper.myLooper());
    }

    @Override
    public void post(@NonNull Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void postWhenReady(@NonNull Runnable runnable) {
        handler.postAtFrontOfQueue(runnable);
    }

    @Override
    public void cancel(@NonNull Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    @Override
    public void postDelayed(@NonNull Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
