// Stand-in for the render engine's lifecycle provider (readable half; not served by any registry):
// the engine's state listeners and its render thread.
package com.renvozo.library.render.core.engine.lifecycle;

import android.os.Handler;
import android.os.Looper;

import com.renvozo.library.render.core.engine.EngineStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleProvider {

    private final List<EngineStateListener> listeners = new CopyOnWriteArrayList<>();
    private Handler handler;

    public void addListener(EngineStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EngineStateListener listener) {
        listeners.remove(listener);
    }

    public List<EngineStateListener> getListeners() {
        return listeners;
    }

    /** The render thread's handler, once the engine has one. */
    public void setHandler(Handler handler) {
        this.handler = handler;
        for (EngineStateListener listener : listeners) {
            if (handler != null) {
                listener.onHandlerPrepared(handler);
            } else {
                listener.onHandlerReleased();
            }
        }
    }

    public Handler getHandler() {
        return handler;
    }

    /** Runs the task on the render thread, or at once when the engine has no thread. */
    public void runOnRenderThread(Runnable runnable) {
        Handler current = handler;
        if (current == null || current.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            current.post(runnable);
        }
    }
}
