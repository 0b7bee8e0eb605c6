/*
 * Holds idle handlers in a static chain until the executor can run tasks. The first enqueue starts
 * the chain and posts one dispatcher instance through postWhenReady; later ones only extend it.
 * When run, that instance registers every held handler on the current thread's message queue and
 * clears the chain, so the next enqueue posts a fresh instance.
 */
package com.zenralor.arrayone.serviceone.sdk.dispatch;

import android.os.Looper;
import android.os.MessageQueue;

import androidx.annotation.GuardedBy;

import com.zenralor.arrayone.lines.base.LinkedNode;

public class IdleHandlerDispatcher implements Runnable {
    private static final Object LOCK = new Object();

    @GuardedBy("LOCK")
    private static LinkedNode<MessageQueue.IdleHandler> queue;

    private IdleHandlerDispatcher() {
    }

    public static void enqueue(MessageQueue.IdleHandler handler) {
        synchronized (LOCK) {
            if (queue == null) {
                queue = LinkedNode.of(handler);
                TaskExecutor.getInstance().postWhenReady(new IdleHandlerDispatcher());
            } else {
                queue.append(handler);
            }
        }
    }

    @Override
    public void run() {
        synchronized (LOCK) {
            if (queue != null) {
                LinkedNode<MessageQueue.IdleHandler> next = queue;
                MessageQueue q = Looper.myQueue();
                while (next != null) {
                    q.addIdleHandler(next.value);
                    next = next.getNext();
                }
                queue = null;
            }
        }
    }
}
