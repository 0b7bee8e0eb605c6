/*
 * Queue entry that ignores unsuccessful tasks and otherwise posts a success notifier to its
 * executor. The listener accepts any supertype of the result type, so for example an Object
 * listener can observe a task of String.
 */
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

final class OnSuccessDispatcher<ResultT> implements CompletionListener<ResultT> {
    private final Executor executor;
    OnSuccessListener<? super ResultT> listener;
    final Object lock = new Object();

    public OnSuccessDispatcher(Executor executor, OnSuccessListener<? super ResultT> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<ResultT> task) {
        if (!task.isSuccessful()) {
            return;
        }
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new OnSuccessNotifier(this, task));
    }
}
