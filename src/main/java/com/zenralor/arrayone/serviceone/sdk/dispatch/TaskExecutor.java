/*
 * Process-wide dispatcher that starts a named looper thread at class load and, until the switch,
 * buffers every post in a DelayedTaskQueue. When the looper is prepared, switchDelegate runs on it
 * and, once TeemoContext reports initialized, moves the buffered tasks to a HandlerTaskDispatcher
 * and swaps it in. All four dispatch methods share the instance lock with switchDelegate, so no
 * post reaches the old queue after its tasks are migrated.
 */
package com.zenralor.arrayone.serviceone.sdk.dispatch;

import android.os.HandlerThread;
import android.os.MessageQueue;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;

public class TaskExecutor implements TaskDispatcher {
    private static final String THREAD_NAME = "MTAnalytics-Thread";
    private static TaskExecutor INSTANCE;
    static {
        INSTANCE = new TaskExecutor();
    }

    private TaskDispatcher delegate;
    private static final long DELAY_MS = 100;
    private final LooperThread thread = new LooperThread(THREAD_NAME);

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    private TaskExecutor() {
        delegate = new DelayedTaskQueue();

        // Registering before start() means ready is still false, so the listener is queued and
        // later called on the looper thread.
        thread.whenReady(new LooperThread.LooperReadyListener() {
            @Override
            public void onReady(HandlerThread thread) {
                switchDelegate();
            }
        });

        // Start looper
        thread.start();
    }

    @Override
    public synchronized void post(@NonNull Runnable runnable) {
        delegate.post(runnable);
    }

    @Override
    public synchronized void postWhenReady(@NonNull Runnable runnable) {
        delegate.postWhenReady(runnable);
    }

    @Override
    public synchronized void cancel(@NonNull Runnable runnable) {
        delegate.cancel(runnable);
    }

    @Override
    public synchronized void postDelayed(@NonNull Runnable runnable, long delayMs) {
        delegate.postDelayed(runnable, delayMs);
    }

    public static void addIdleHandler(MessageQueue.IdleHandler handler) {
        IdleHandlerDispatcher.enqueue(handler);
    }

    @WorkerThread
    private synchronized void switchDelegate() {
        final TaskDispatcher dispatcher = new HandlerTaskDispatcher();
        TeemoContext context = TeemoContext.getInstance();
        if (context == null || !context.isInitialized()) {
            Log.w("MTA-Thread", "Context is not ready, wait for start...");
            // Until the context is ready the queue stays in place, and the check repeats every
            // DELAY_MS through a newly built dispatcher each time.
            dispatcher.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchDelegate();
                }
            }, DELAY_MS);
            return;
        }
        if (delegate instanceof DelegateSwitch) {
            ((DelegateSwitch) delegate).migrateTo(dispatcher);
        }
        delegate = dispatcher;
    }
}
