// Stand-in for the render engine (readable half; not served by any registry): its listeners, its
// lifecycle provider, and the prepare/start/stop calls that tell them.
package com.renvozo.library.render.core.engine;

import com.renvozo.library.render.core.engine.lifecycle.LifecycleProvider;
import com.renvozo.library.render.session.RenderSession;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RenderEngine {

    private final List<EngineListener> listeners = new CopyOnWriteArrayList<>();
    private final LifecycleProvider lifecycleProvider = new LifecycleProvider();
    private RenderSession session;

    public void addListener(EngineListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EngineListener listener) {
        listeners.remove(listener);
    }

    public LifecycleProvider getLifecycleProvider() {
        return lifecycleProvider;
    }

    public void prepare() {
        for (EngineListener listener : listeners) {
            listener.onEnginePrepare();
        }
    }

    public void start() {
        session = new RenderSession();
        for (EngineListener listener : listeners) {
            listener.onEngineStart(session);
        }
    }

    public void stop() {
        session = null;
        for (EngineListener listener : listeners) {
            listener.onEngineStop();
        }
    }

    public boolean isRunning() {
        return session != null;
    }
}
