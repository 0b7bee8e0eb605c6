/*
 * Runnable the dispatcher posts to its executor; when run, it calls the listener while holding the
 * dispatcher's lock and skips the call if the listener field is null by then.
 */
package com.google.android.play.core.tasks;

final class OnCompleteNotifier implements Runnable {
    private final OnCompleteDispatcher dispatcher;
    private final Task task;

    OnCompleteNotifier(OnCompleteDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (dispatcher.lock) {
            if (dispatcher.listener != null) {
                dispatcher.listener.onComplete(task);
            }
        }
    }
}
