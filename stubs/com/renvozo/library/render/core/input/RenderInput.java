// Stand-in for the render engine's input base (readable half; not served by any registry): a source
// of frames for the renderer, with its state, its frame info and its render thread.
package com.renvozo.library.render.core.input;

import android.util.Log;

import com.renvozo.library.render.core.engine.lifecycle.LifecycleProvider;
import com.renvozo.library.renderarch.arch.data.frame.input.InputFrameData;

public abstract class RenderInput {

    /** The size, rotation and frame count of the input's frames. */
    public static class FrameInfo {
        private int width;
        private int height;
        private int rotation;
        private boolean inFrame;
        private long frameCount;

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setRotation(int rotation) {
            this.rotation = rotation;
        }

        public int getRotation() {
            return rotation;
        }

        public void beginFrame() {
            inFrame = true;
        }

        public void endFrame() {
            if (inFrame) {
                inFrame = false;
                frameCount++;
            }
        }

        public long getFrameCount() {
            return frameCount;
        }
    }

    public interface ErrorListener {
        void onInputError(int code, Object data, String message);
    }

    protected volatile String state = "STATE_IDLE";
    protected volatile boolean isStopping;

    private final LifecycleProvider tracker;
    private final int type;
    private final FrameInfo frameInfo = new FrameInfo();
    private boolean frontFacing;
    private ErrorListener errorListener;

    public RenderInput(LifecycleProvider tracker, int type) {
        this.tracker = tracker;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public abstract String getName();

    /** Asks for the next frame. */
    public abstract void requestFrame();

    public void setStopping(boolean stopping) {
        isStopping = stopping;
    }

    public void setFrontFacing(boolean frontFacing) {
        this.frontFacing = frontFacing;
    }

    public boolean isFrontFacing() {
        return frontFacing;
    }

    public FrameInfo getFrameInfo() {
        return frameInfo;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /** Fills a frame with what every input knows: size, rotation and facing. */
    protected void fillInputData(InputFrameData inputData) {
        inputData.frameData.rotation = frameInfo.getRotation();
        inputData.frameData.frontFacing = frontFacing;
        inputData.frameData.textureData.textureSize.set(frameInfo.getWidth(), frameInfo.getHeight());
    }

    /** Starts the input: it makes its textures on the render thread and begins taking frames. */
    public void prepare() {
        setStopping(false);
        runOnRenderThread(this::onGlPrepare);
    }

    /** Stops the input: no more frames are asked for and its textures go. */
    public void stop() {
        setStopping(true);
        runOnRenderThread(this::onGlRelease);
    }

    /** The GL context is ready: the input may make its textures. */
    protected void onGlPrepare() {
        state = "STATE_PREPARE_FINISH";
    }

    protected void onGlRelease() {
        state = "STATE_IDLE";
    }

    protected void notifyError(int code, Object data, String message) {
        if (errorListener != null) {
            errorListener.onInputError(code, data, message);
        } else {
            Log.w(getName(), message);
        }
    }

    protected void runOnRenderThread(Runnable runnable) {
        if (tracker != null) {
            tracker.runOnRenderThread(runnable);
        } else {
            runnable.run();
        }
    }
}
