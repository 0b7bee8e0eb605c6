/*
 * Runs queued Runnables when the looper goes idle, polling until the concurrent queue is empty, so
 * other threads can hand work to that looper's thread.
 */
package com.elrovio.util

import android.os.MessageQueue
import java.util.concurrent.ConcurrentLinkedQueue

class IdleTaskQueue : MessageQueue.IdleHandler {

    val tasks = ConcurrentLinkedQueue<Runnable>()

    override fun queueIdle(): Boolean {
        if (tasks.isNotEmpty()) {
            var runnable = tasks.poll()
            runnable?.run()
            while (runnable != null) {
                runnable = tasks.poll()
                runnable?.run()
            }
        }
        // Returning true keeps this handler registered for later idle passes.
        return true
    }

}
