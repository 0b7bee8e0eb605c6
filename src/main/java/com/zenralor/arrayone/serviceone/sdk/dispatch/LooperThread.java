/*
 * A background-priority HandlerThread that records when its looper is prepared. Listeners
 * registered before that are queued without duplicates and called on the looper thread once
 * onLooperPrepared sets ready; later registrations are called at once on the caller's thread.
 * getLooper blocks until that same point.
 */
package com.zenralor.arrayone.serviceone.sdk.dispatch;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Looper Thread
 */
class LooperThread extends HandlerThread {
    private boolean ready = false;
    private final Object readyLock = new Object();
    private List<LooperReadyListener> pendingListeners;

    LooperThread(String name) {
        super(name, Process.THREAD_PRIORITY_BACKGROUND);
    }

    void whenReady(LooperReadyListener listener) {
        synchronized (readyLock) {
            // Listeners run while readyLock is held, both here and in onLooperPrepared.
            if (ready) {
                listener.onReady(this);
                return;
            }

            List<LooperReadyListener> listeners = pendingListeners != null
                    ? pendingListeners : new ArrayList<LooperReadyListener>();
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            pendingListeners = listeners;
        }
    }

    @Override
    public Looper getLooper() {
        if (!ready) {
            synchronized (readyLock) {
                if (!ready) {
                    try {
                        // Woken by notifyAll in onLooperPrepared; an interrupt is only printed and
                        // the call falls through to super.getLooper().
                        readyLock.wait();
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

        synchronized (readyLock) {
            ready = true;
            readyLock.notifyAll();

            if (pendingListeners != null) {
                // Detached before the callbacks; once ready is set, whenReady never adds to it
                // again.
                List<LooperReadyListener> listeners = pendingListeners;
                pendingListeners = null;
                for (LooperReadyListener listener : listeners) {
                    listener.onReady(this);
                }
            }
        }
    }

    public interface LooperReadyListener {
        void onReady(HandlerThread thread);
    }
}
