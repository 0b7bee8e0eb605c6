// Stand-in for the render engine's GL host (obfuscated j.a.o.e, named GlHost here; the render SDK is not served by any
// registry): the thread a renderer posts its GL work to. A test host has no GL thread, so the task
// runs at once on the caller's thread.
package com.renvozo.library.j.a.o;

import android.os.Handler;
import android.os.Looper;

public class GlHost {

    /** The GL thread's queue. */
    public static class GlQueue {
        private final java.util.List<GlStateListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

        /** Registers a listener of the host's GL state (once each). */
        public void addStateListener(GlStateListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void post(Runnable runnable) {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private final GlQueue queue = new GlQueue();

    public GlQueue getGlQueue() {
        return queue;
    }

    /** A thread of the host (render or input); here its tasks run at once on the caller's thread. */
    public static class Worker {
        private final boolean running;
        private Handler handler;

        Worker(boolean running) {
            this.running = running;
        }

        public synchronized Handler getHandler() {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            return handler;
        }

        public boolean isRunning() {
            return running;
        }

        public void enqueue(Runnable runnable) {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private final Worker renderThread = new Worker(true);
    private final Worker inputThread = new Worker(false);

    public Worker getRenderThread() {
        return renderThread;
    }

    /** The camera input's thread; not running, so tasks go to the render thread. */
    public Worker getInputThread() {
        return inputThread;
    }
}
