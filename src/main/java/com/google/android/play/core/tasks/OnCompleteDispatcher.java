/*
 * Queue entry that forwards any completion, success or failure, to an OnCompleteListener on its
 * executor. The null check under lock skips scheduling when no listener is set; the notifier
 * checks again when it runs.
 */
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

final class OnCompleteDispatcher<ResultT> implements CompletionListener<ResultT> {
    private final Executor executor;
    OnCompleteListener<ResultT> listener;
    final Object lock = new Object();

    public OnCompleteDispatcher(Executor executor, OnCompleteListener<ResultT> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<ResultT> task) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new OnCompleteNotifier(this, task));
    }
}
