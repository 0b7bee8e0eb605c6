package com.elrovio.camera.newrender;

import com.elrovio.camera.detect.TaskDispatcher;
import com.elrovio.camera.effect.RecognizeProcessor;
import com.renvozo.library.camera.o.CameraNode;
import com.renvozo.library.renderarch.arch.customlifecycle.MTCustomLifecycleEglEngine;
import com.renvozo.library.renderarch.arch.data.b.RenderFrame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The camera's effect pipeline (AR, beauty, filter, ...): a camera node that holds the render
 * proxies in the order added, runs their GL work on the engine's thread, prepares them when the
 * preview starts and lets them draw only while frames are available.
 */
public class MTCameraRenderPipeline implements CameraNode, TaskDispatcher {

    private final MTCustomLifecycleEglEngine engine;
    private final List<RecognizeProcessor> renderProxies = new CopyOnWriteArrayList<>();
    private volatile boolean prepared;
    private volatile boolean frameAvailable = true;

    public MTCameraRenderPipeline(MTCustomLifecycleEglEngine engine) {
        this.engine = engine;
    }

    public void addRenderProxy(RecognizeProcessor renderProxy) {
        if (renderProxy == null || renderProxies.contains(renderProxy)) {
            return;
        }
        renderProxies.add(renderProxy);
        renderProxy.setListener(this);
        renderProxy.setProcessingEnabled(frameAvailable);
        if (prepared) {
            post(renderProxy::onPrepare);
        }
    }

    /** While no frame is available, every proxy hands its input on undrawn. */
    public void setFrameAvailable(boolean available) {
        frameAvailable = available;
        for (RecognizeProcessor proxy : renderProxies) {
            proxy.setProcessingEnabled(available);
        }
    }

    /** The preview started: the GL context is there, so the proxies are prepared. */
    @Override
    public void a() {
        if (prepared) {
            return;
        }
        prepared = true;
        post(() -> {
            for (RecognizeProcessor proxy : renderProxies) {
                proxy.onPrepare();
            }
        });
    }

    /** The camera is closed: the proxies are released, and the next preview prepares them again. */
    @Override
    public void l() {
        if (!prepared) {
            return;
        }
        prepared = false;
        post(() -> {
            for (RecognizeProcessor proxy : renderProxies) {
                proxy.release();
            }
        });
    }

    public void onRenderDataChanged(RenderFrame data) {
        for (RecognizeProcessor proxy : renderProxies) {
            proxy.onRenderDataChanged(data);
        }
    }

    @Override
    public void post(Runnable runnable) {
        engine.getGlQueue().post(runnable);
    }

    @Override
    public void postAtFront(Runnable runnable) {
        engine.getGlQueue().post(runnable);
    }
}
