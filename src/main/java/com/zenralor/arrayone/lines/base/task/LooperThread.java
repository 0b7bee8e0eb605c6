/*
 * Background-priority HandlerThread that notifies listeners once its looper is ready. Listeners
 * added before then are stored and called on this thread from onLooperPrepared. Listeners added
 * afterwards are called at once on the adding thread. The started flag and the listener list are
 * shared under lock, which also wakes waiting getLooper callers.
 */
package com.zenralor.arrayone.lines.base.task;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

class LooperThread extends HandlerThread {

    public interface ThreadListener {

        void onPrepared(HandlerThread thread);

    }

    private List<ThreadListener> listeners;

    private final Object lock = new Object();

    private boolean started = false;

    LooperThread(String name) {
        super(name, Process.THREAD_PRIORITY_BACKGROUND);
    }

    void addListener(ThreadListener listener) {
        synchronized (lock) {
            if (started) {
                listener.onPrepared(this);
                return;
            }
            List<ThreadListener> listeners;
            if (this.listeners != null) {
                listeners = this.listeners;
            } else {
                listeners = new ArrayList<ThreadListener>();
            }
            // A listener already stored is not added twice.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            this.listeners = listeners;
        }
    }

    @Override
    public Looper getLooper() {
        // Blocks until onLooperPrepared sets started. The flag is checked again under the lock so
        // that a notify sent just before waiting is not missed.
        if (!started) {
            synchronized (lock) {
                if (!started) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return super.getLooper();
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        synchronized (lock) {
            started = true;
            lock.notifyAll();
            if (listeners != null) {
                List<ThreadListener> listeners = this.listeners;
                // The list is cleared before the calls, so each stored listener runs once.
                this.listeners = null;
                for (ThreadListener listener : listeners) {
                    listener.onPrepared(this);
                }
            }
        }
    }

}
