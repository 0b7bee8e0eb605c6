// Stand-in for the render engine's camera input (not served by any registry): the node that feeds
// camera frames to the renderer, with its fps analyzer and the engine's GL listeners.
package com.renvozo.library.renderarch.arch.input.camerainput;

import com.renvozo.library.camera.nodes.NodesServer;
import com.renvozo.library.camera.nodes.observer.core.NodeObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraInputEngine implements NodeObserver {

    /** The engine's GL lifecycle listeners (GlLifecycleListener objects). */
    public static class GlListenerManager {
        private final List<Object> listeners = new CopyOnWriteArrayList<>();

        public void addListener(Object listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(Object listener) {
            listeners.remove(listener);
        }

        public List<Object> getListeners() {
            return listeners;
        }
    }

    /** The render engine the input feeds. */
    public static class RenderEngine {
        private final GlListenerManager glListenerManager = new GlListenerManager();

        public GlListenerManager getGlListenerManager() {
            return glListenerManager;
        }
    }

    private final FpsAnalyzer fpsAnalyzer = new FpsAnalyzer();
    private final FpsAnalyzer frameAnalyzer = new FpsAnalyzer();
    private final RenderEngine renderEngine = new RenderEngine();
    private NodesServer nodesServer;

    @Override
    public void bindServer(NodesServer nodesServer) {
        this.nodesServer = nodesServer;
    }

    @Override
    public NodesServer getNodesServer() {
        return nodesServer;
    }

    public void addFpsAnalysisListener(FpsAnalyzer.OnFpsAnalysisListener listener) {
        fpsAnalyzer.addListener(listener);
    }

    /** Told of every rendered frame. */
    public void addFrameListener(FpsAnalyzer.OnFpsAnalysisListener listener) {
        frameAnalyzer.addListener(listener);
    }

    public FpsAnalyzer getFpsAnalyzer() {
        return fpsAnalyzer;
    }

    public RenderEngine getRenderEngine() {
        return renderEngine;
    }
}
