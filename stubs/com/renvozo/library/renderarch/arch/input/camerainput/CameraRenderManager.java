// Stand-in for the render engine's camera render manager under its readable name (the obfuscated
// camerainput.e_2, CameraInputManager here, is its base; not served by any registry): a camera node that owns a render
// partner with its input, keeps the input's preview/texture size and frame count, tells the
// first-frame callbacks, and hands the partner's prepared/stopped states to its hooks.
package com.renvozo.library.renderarch.arch.input.camerainput;

import com.renvozo.library.camera.CameraContainer;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.nodes.NodesServer;
import com.renvozo.library.camera.nodes.observer.core.NodeObserver;
import com.renvozo.library.render.core.RenderPartner;
import com.renvozo.library.render.core.engine.RenderEngine;
import com.renvozo.library.render.core.input.RenderInput;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CameraRenderManager extends CameraInputManager implements NodeObserver {

    /** Told once the first frame of a preview has been drawn. */
    public interface FirstFrameListener {
        void onFirstFrameRendered();
    }

    /** Builds a render manager on its render engine. */
    public abstract static class Builder<T extends Builder<T>> {
        RenderEngine renderEngine = new RenderEngine();
        boolean exclusiveTextureMode;

        public abstract CameraRenderManager build();
    }

    /** The render input with the frame facts the camera gives it, changed in begin/end groups. */
    public static class InputProvider {
        private final RenderEngine renderEngine;
        private final RenderInput input;
        private MTCamera.PreviewSize previewSize;
        private int textureWidth;
        private int textureHeight;
        private int frameCount;
        private int updateDepth;

        InputProvider(RenderEngine renderEngine, RenderInput input) {
            this.renderEngine = renderEngine;
            this.input = input;
        }

        public RenderInput getInput() {
            return input;
        }

        public RenderEngine getRenderEngine() {
            return renderEngine;
        }

        public synchronized void beginUpdate() {
            updateDepth++;
        }

        /** Ends a group; the last end hands the texture size to the input. */
        public synchronized void endUpdate() {
            if (updateDepth > 0 && --updateDepth == 0 && input != null) {
                input.getFrameInfo().setSize(textureWidth, textureHeight);
            }
        }

        public synchronized void setPreviewSize(MTCamera.PreviewSize previewSize) {
            this.previewSize = previewSize;
        }

        public synchronized MTCamera.PreviewSize getPreviewSize() {
            return previewSize;
        }

        public synchronized void setTextureSize(int width, int height) {
            textureWidth = width;
            textureHeight = height;
            if (updateDepth == 0 && input != null) {
                input.getFrameInfo().setSize(width, height);
            }
        }

        public synchronized void setFrameCount(int frameCount) {
            this.frameCount = frameCount;
        }

        public synchronized int getFrameCount() {
            return frameCount;
        }
    }

    private final RenderPartner renderPartner;
    private final InputProvider inputProvider;
    private final List<FirstFrameListener> firstFrameCallbacks = new CopyOnWriteArrayList<>();
    private NodesServer nodesServer;

    protected CameraRenderManager(Builder<?> builder) {
        renderPartner = onCreateRenderPartner(builder.renderEngine, builder.exclusiveTextureMode);
        inputProvider = new InputProvider(builder.renderEngine, renderPartner.getRenderInput());
        renderPartner.addRenderStateListener(new RenderPartner.RenderStateListener() {
            @Override
            public void onRenderPrepared() {
                CameraRenderManager.this.onRenderPrepared();
            }

            @Override
            public void onRenderStopped() {
                CameraRenderManager.this.onRenderStopped();
            }
        });
    }

    protected abstract RenderPartner onCreateRenderPartner(RenderEngine engine, boolean exclusiveTextureMode);

    public RenderPartner getRenderPartner() {
        return renderPartner;
    }

    public InputProvider getInputProvider() {
        return inputProvider;
    }

    @Override
    public void bindServer(NodesServer nodesServer) {
        this.nodesServer = nodesServer;
        renderPartner.bindServer(nodesServer);
    }

    @Override
    public NodesServer getNodesServer() {
        return nodesServer;
    }

    /** Whether frames come from the manager's own input rather than the camera's preview. */
    protected boolean isCustomInput() {
        return false;
    }

    public boolean isTakePictureSupported() {
        return true;
    }

    protected String getLogTag() {
        return "CameraRenderManager";
    }

    protected void onRenderPrepared() {
    }

    protected void onRenderStopped() {
    }

    /** A preview frame of the camera (YUV); a custom input takes none. */
    public void onPreviewFrame(byte[] data, int width, int height) {
    }

    public void addFirstFrameRenderCallback(FirstFrameListener callback) {
        if (callback != null && !firstFrameCallbacks.contains(callback)) {
            firstFrameCallbacks.add(callback);
        }
    }

    /** A frame was drawn: the first one after startPreview() is told to the first-frame callbacks. */
    public void onFrameRendered() {
        if (takeFirstFrame()) {
            for (FirstFrameListener callback : firstFrameCallbacks) {
                callback.onFirstFrameRendered();
            }
        }
    }

    /** The container goes: the input stops and no more first frames are told. */
    public void onDestroy(CameraContainer container) {
        renderPartner.getRenderInput().setStopping(true);
        firstFrameCallbacks.clear();
    }
}
