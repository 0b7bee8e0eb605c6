/*
 * Process-wide executor for one background looper thread. Until that thread's looper is ready,
 * posts go to a DeferredTaskQueue. The ready callback then builds a HandlerExecutor on the thread,
 * replays the queue into it and swaps it in as the delegate. Every instance method is
 * synchronized, so no post can land in the old queue after the replay.
 */
package com.zenralor.arrayone.lines.base.task;

import android.os.HandlerThread;
import android.os.MessageQueue;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

public class ThreadDispatcher implements TaskExecutor {

    private static ThreadDispatcher INSTANCE = new ThreadDispatcher();

    private static final String THREAD_NAME = "MTGid-Thread";

    private TaskExecutor delegate;

    private final LooperThread thread;

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    private ThreadDispatcher() {
        delegate = new DeferredTaskQueue();
        thread = new LooperThread(THREAD_NAME);
        // Registered before start, so the listener is stored and later called on the new thread
        // itself.
        thread.addListener(new LooperThread.ThreadListener() {
            @Override
            public void onPrepared(HandlerThread thread) {
                onThreadStarted();
            }
        });
        thread.start();
    }

    @Override
    public synchronized void post(@NonNull Runnable runnable) {
        delegate.post(runnable);
    }

    @Override
    public synchronized void postAtFront(@NonNull Runnable runnable) {
        delegate.postAtFront(runnable);
    }

    @Override
    public synchronized void cancel(@NonNull Runnable runnable) {
        delegate.cancel(runnable);
    }

    @Override
    public synchronized void postDelayed(@NonNull Runnable runnable, long delayMillis) {
        delegate.postDelayed(runnable, delayMillis);
    }

    public static void addIdleHandler(MessageQueue.IdleHandler idleHandler) {
        IdleHandlerQueue.addIdleHandler(idleHandler);
    }

    /**
     * 该方法只会在MTGid-Thread子线程中执行
     */
    @WorkerThread
    private synchronized void onThreadStarted() {
        // Built here so that its Handler binds to this thread's looper, and the deferred tasks are
        // transferred before the swap.
        HandlerExecutor executor = new HandlerExecutor();
        if (delegate instanceof HandlerTransferable) {
            ((HandlerTransferable) delegate).transferTo(executor);
        }
        delegate = executor;
    }

}
