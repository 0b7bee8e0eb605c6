/*
 * Runnable that, on the dispatcher's executor, reads the task's result and hands it to the success
 * listener under the dispatcher's lock, doing nothing if the listener is null.
 */
package com.google.android.play.core.tasks;

final class OnSuccessNotifier implements Runnable {
    private final OnSuccessDispatcher dispatcher;
    private final Task task;

    OnSuccessNotifier(OnSuccessDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (dispatcher.lock) {
            if (dispatcher.listener != null) {
                dispatcher.listener.onSuccess(task.getResult());
            }
        }
    }
}
