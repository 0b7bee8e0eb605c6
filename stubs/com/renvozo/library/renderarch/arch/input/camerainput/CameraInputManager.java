// Stand-in for the render engine's camera input (renderarch camerainput.e_2, named CameraInputManager
// here; not served by any registry): the render manager that takes the normal camera's frames,
// scaled by setInputScale().
package com.renvozo.library.renderarch.arch.input.camerainput;

import com.renvozo.library.renderarch.arch.input.AbsRenderManager;

public class CameraInputManager extends AbsRenderManager {

    private float inputScale = 1f;

    /** Scale of the camera frames into the render size, at most 1. */
    public void setInputScale(float scale) {
        inputScale = Math.min(1f, scale);
    }

    public float getInputScale() {
        return inputScale;
    }

    /** Holds back (close) and lets through (open) the camera frames to the renderer. */
    public static class FrameGate {
        private volatile boolean open = true;

        public void close() {
            open = false;
        }

        public void open() {
            open = true;
        }

        public boolean isOpen() {
            return open;
        }
    }

    private com.renvozo.library.renderarch.arch.consumer.RendererManager.Renderer[] renderers =
            new com.renvozo.library.renderarch.arch.consumer.RendererManager.Renderer[0];

    /** The effect renderers each frame goes through, in this order. */
    public void setRenderers(com.renvozo.library.renderarch.arch.consumer.RendererManager.Renderer[] renderers) {
        this.renderers = renderers == null ? new com.renvozo.library.renderarch.arch.consumer.RendererManager.Renderer[0] : renderers;
    }

    public com.renvozo.library.renderarch.arch.consumer.RendererManager.Renderer[] getRenderers() {
        return renderers;
    }

    private final FrameGate frameGate = new FrameGate();
    private volatile boolean capturing;
    private volatile boolean awaitingFirstFrame;

    public FrameGate getFrameGate() {
        return frameGate;
    }

    /** Whether a capture is under way (until its frames are handed over). */
    public boolean isCapturing() {
        return capturing;
    }

    /** A preview starts: the next rendered frame counts as the first one, and one is asked for. */
    public void startPreview() {
        awaitingFirstFrame = true;
        onRequestRender();
    }

    /** Asks the input for a frame; the plain camera input has nothing to ask. */
    protected void onRequestRender() {
    }

    /** True once for the first rendered frame after startPreview(). */
    protected boolean takeFirstFrame() {
        boolean first = awaitingFirstFrame;
        awaitingFirstFrame = false;
        return first;
    }

    @Override
    public void a(boolean needOri, boolean needEffect, boolean playSound, boolean mirror) {
        capturing = true;
        super.a(needOri, needEffect, playSound, mirror);
        // Posted after the frames' hand-over, so it runs once they are delivered.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> capturing = false);
    }
}
