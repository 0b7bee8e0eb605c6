// Stand-in for the render engine's render partner (readable half; not served by any registry): the
// part of a camera render manager that owns its render input, starts and stops it with the camera,
// and tells the manager when rendering is prepared or stopped.
package com.renvozo.library.render.core;

import com.renvozo.library.camera.nodes.NodesServer;
import com.renvozo.library.render.core.engine.RenderEngine;
import com.renvozo.library.render.core.input.RenderInput;
import com.renvozo.library.renderarch.arch.input.camerainput.CameraRenderManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class RenderPartner {

    /** Told when the partner's rendering is prepared or stopped. */
    public interface RenderStateListener {
        void onRenderPrepared();

        void onRenderStopped();
    }

    protected final RenderEngine renderEngine;
    protected final CameraRenderManager cameraInputDataProvider;
    protected final boolean needRunOnGlThread;
    protected final RenderInput renderInput;
    private final List<RenderStateListener> listeners = new CopyOnWriteArrayList<>();
    private NodesServer nodesServer;

    public RenderPartner(RenderEngine renderEngine, CameraRenderManager cameraInputDataProvider,
                         boolean needRunOnGlThread, RenderInput renderInput) {
        this.renderEngine = renderEngine;
        this.cameraInputDataProvider = cameraInputDataProvider;
        this.needRunOnGlThread = needRunOnGlThread;
        this.renderInput = renderInput;
    }

    public RenderInput getRenderInput() {
        return renderInput;
    }

    public RenderEngine getRenderEngine() {
        return renderEngine;
    }

    public NodesServer getNodesServer() {
        return nodesServer;
    }

    public void bindServer(NodesServer server) {
        nodesServer = server;
    }

    public void addRenderStateListener(RenderStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    protected void notifyPrepared() {
        for (RenderStateListener listener : listeners) {
            listener.onRenderPrepared();
        }
    }

    protected void notifyStopped() {
        for (RenderStateListener listener : listeners) {
            listener.onRenderStopped();
        }
    }
}
