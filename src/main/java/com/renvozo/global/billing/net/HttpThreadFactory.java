/*
 * Names the OkHttp dispatcher's threads and makes each one non-daemon with normal priority,
 * whatever the creating thread's settings, which new threads would otherwise inherit.
 */
package com.renvozo.global.billing.net;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpThreadFactory implements ThreadFactory {

    private final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    /**
     * poolNumber is per instance and starts at 1, so every factory's prefix is
     * HttpThreadFactory1-thread-.
     */
    HttpThreadFactory() {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        namePrefix = "HttpThreadFactory" +
                poolNumber.getAndIncrement() +
                "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // Threads are numbered 1, 2, 3 in creation order; a stack size of 0 leaves it to the VM.
        final Thread t = new Thread(group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }
}
