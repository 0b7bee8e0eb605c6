/*
 * Turns the asynchronous ServiceConnection callback into a blocking hand-off. onServiceConnected
 * puts the binder on a queue, and takeBinder blocks the caller until one is there.
 */
package com.renvozo.global.ads.utils.internal.binder;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Hands the binder received in onServiceConnected to a waiting caller; it can be taken only once.
 */
public class BinderConnection implements ServiceConnection {
    private final BlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();

    /**
     * Set by the first takeBinder call, so every later call throws, even while that first call is
     * still waiting.
     */
    boolean connected = false;

    public IBinder takeBinder() throws InterruptedException {
        if (connected) {
            throw new IllegalStateException();
        }
        connected = true;
        return binderQueue.take();
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            // The queue is unbounded, so put does not block. An interrupt here drops the binder.
            binderQueue.put(iBinder);
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {}
}
