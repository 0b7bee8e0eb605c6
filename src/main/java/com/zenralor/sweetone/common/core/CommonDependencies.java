package com.zenralor.sweetone.common.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Shared background executor of the remote-config components (2 threads, idle ones end). */
public final class CommonDependencies {
    private static volatile ExecutorService sExecutor;

    private CommonDependencies() {
    }

    public static ExecutorService get() {
        if (sExecutor == null) {
            synchronized (CommonDependencies.class) {
                if (sExecutor == null) {
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(), r -> {
                                Thread t = new Thread(r, "remote-common");
                                t.setDaemon(true);
                                return t;
                            });
                    pool.allowCoreThreadTimeOut(true);
                    sExecutor = pool;
                }
            }
        }
        return sExecutor;
    }
}
