/*
 * Runnable that, on the dispatcher's executor, passes the task's stored exception to the failure
 * listener, holding the dispatcher's lock and skipping the call if the listener is null.
 */
package com.google.android.play.core.tasks;

final class OnFailureNotifier implements Runnable {
    private final OnFailureDispatcher dispatcher;
    private final Task task;

    OnFailureNotifier(OnFailureDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (dispatcher.lock) {
            if (dispatcher.listener != null) {
                dispatcher.listener.onFailure(task.getException());
            }
        }
    }
}
