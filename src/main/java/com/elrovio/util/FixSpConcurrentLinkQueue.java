package com.elrovio.util;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stands in for QueuedWork's queue of pending SharedPreferences finishers (see
 * AppTools.clearQueueWork): it hands out none, so a pause or stop never waits on an apply() that
 * is still writing to disk. The writes themselves still finish on their own thread.
 */
public class FixSpConcurrentLinkQueue extends ConcurrentLinkedQueue<Runnable> {

    @Override
    public Runnable poll() {
        return null;
    }
}
