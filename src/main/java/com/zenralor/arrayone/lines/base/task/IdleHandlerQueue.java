/*
 * Collects idle handlers from any thread and registers them in one batch on the dispatcher
 * thread's message queue. The first add of a batch posts a single IdleHandlerQueue at the front.
 * Later adds made before it runs only join the pending list.
 */
package com.zenralor.arrayone.lines.base.task;

import android.os.Looper;
import android.os.MessageQueue;

import androidx.annotation.GuardedBy;

import com.zenralor.arrayone.lines.base.LinkedNode;

public class IdleHandlerQueue implements Runnable {

    private static final Object LOCK = new Object();

    @GuardedBy("LOCK")
    private static LinkedNode<MessageQueue.IdleHandler> pendingHandlers;

    public static void addIdleHandler(MessageQueue.IdleHandler idleHandler) {
        synchronized (LOCK) {
            if (pendingHandlers == null) {
                pendingHandlers = LinkedNode.of(idleHandler);
                ThreadDispatcher.getInstance().postAtFront(new IdleHandlerQueue());
            } else {
                pendingHandlers.append(idleHandler);
            }
        }
    }

    private IdleHandlerQueue() {
    }

    @Override
    public void run() {
        // Runs on the dispatcher thread, so Looper.myQueue() is that thread's queue. Clearing the
        // list lets the next add start a new batch.
        synchronized (LOCK) {
            if (pendingHandlers != null) {
                LinkedNode<MessageQueue.IdleHandler> node = pendingHandlers;
                while (node != null) {
                    final MessageQueue.IdleHandler idleHandler = node.value;
                    Looper.myQueue().addIdleHandler(idleHandler);
                    node = node.getNext();
                }
                pendingHandlers = null;
            }
        }
    }

}
