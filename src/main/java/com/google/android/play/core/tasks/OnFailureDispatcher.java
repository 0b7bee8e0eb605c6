/*
 * Queue entry that reacts only to tasks that did not succeed. TaskImpl drains only after
 * completion, so this means failed tasks; the failure notifier is then posted to the executor if a
 * listener is set.
 */
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

final class OnFailureDispatcher<ResultT> implements CompletionListener<ResultT> {
    private final Executor executor;
    OnFailureListener listener;
    final Object lock = new Object();

    public OnFailureDispatcher(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<ResultT> task) {
        if (task.isSuccessful()) return;

        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new OnFailureNotifier(this, task));
    }
}
