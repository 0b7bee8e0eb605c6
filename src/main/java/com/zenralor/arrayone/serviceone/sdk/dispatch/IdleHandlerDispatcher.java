package com.zenralor.arrayone.serviceone.sdk.dispatch;

import android.os.Looper;
import android.os.MessageQueue;

import androidx.annotation.GuardedBy;

import com.zenralor.arrayone.serviceone.sdk.device.WebH5Config;

/**
 * Collects idle handlers and registers them all in one batch.
 */
public class IdleHandlerDispatcher implements Runnable {
    private static final Object LOCK = new Object();

    @GuardedBy("LOCK")
    private static WebH5Config<MessageQueue.IdleHandler> queue;

    private IdleHandlerDispatcher() {
    }

    public static void enqueue(MessageQueue.IdleHandler handler) {
        synchronized (LOCK) {
            // Only the first handler after a drain posts a dispatcher. Later handlers join the
            // pending chain.
            if (queue == null) {
                queue = WebH5Config.of(handler);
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
                WebH5Config<MessageQueue.IdleHandler> next = queue;
                // Handlers are added to the queue of the thread running this, not the caller's.
                MessageQueue q = Looper.myQueue();
                while (next != null) {
                    q.addIdleHandler(next.value);
                    next = next.next();
                }
                // Cleared so the next enqueue posts a new dispatcher.
                queue = null;
            }
        }
    }
}
