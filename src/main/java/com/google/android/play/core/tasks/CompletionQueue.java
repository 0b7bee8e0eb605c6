/*
 * Holds one task's completion callbacks and runs each once, in the order added, when the task
 * drains it. Each listener is removed as it is polled, and it is called outside the lock, so a
 * listener may enqueue more entries without blocking. A nested or concurrent drain call returns at
 * once, and the running loop picks up those entries.
 */
package com.google.android.play.core.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

final class CompletionQueue<ResultT> {
    private final Object lock = new Object();
    /**
     * Created lazily on first enqueue; while it is null, drain returns at once.
     */
    private Queue<CompletionListener<ResultT>> queue;
    private boolean running;

    // Only one caller drains at a time; listeners added meanwhile are picked up by that drain
    public final void drain(Task<ResultT> task) {
        Queue<CompletionListener<ResultT>> queue;
        synchronized (lock) {
            queue = this.queue;
            if (queue == null || running) return;
            running = true;
        }
        while (true) {
            CompletionListener<ResultT> poll;
            synchronized (lock) {
                poll = queue.poll();
                if (poll == null) {
                    running = false;
                    return;
                }
            }
            poll.onComplete(task);
        }
    }

    public final void enqueue(CompletionListener<ResultT> listener) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque();
            }
            queue.add(listener);
        }
    }
}
