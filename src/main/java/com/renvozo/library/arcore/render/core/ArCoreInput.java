/*
 * Render input that fills an external OES texture with ARCore camera frames by passing the
 * texture, rotation and size to the ArCoreCamera frame listener and waiting for its callback. When
 * GL is prepared it creates the texture and schedules a first frame on the render thread. Each
 * successful callback ends the frame and requests the next one, so frames are pulled in a loop
 * while the state is STATE_PREPARE_FINISH and not stopping. fillInputData describes the texture,
 * identity transform and rotation-based coordinates to the pipeline.
 */
package com.renvozo.library.arcore.render.core;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.renvozo.library.arcore.ArCoreCamera;
import com.renvozo.library.camera.util.CameraLog;
import com.renvozo.library.render.core.GlCoordinates;
import com.renvozo.library.render.core.TextureSize;
import com.renvozo.library.render.core.Viewport;
import com.renvozo.library.gl.annotation.thread.RenderThread;
import com.renvozo.library.render.core.engine.lifecycle.LifecycleProvider;
import com.renvozo.library.render.core.input.RenderInput;
import com.renvozo.library.render.util.BufferUtils;
import com.renvozo.library.render.util.TextureUtils;
import com.renvozo.library.renderarch.arch.data.frame.input.FrameData;
import com.renvozo.library.renderarch.arch.data.frame.input.InputFrameData;
import com.renvozo.library.renderarch.arch.data.frame.input.TextureData;

import java.nio.FloatBuffer;

/**
 * ARCore 相机画面的渲染输入
 */
public class ArCoreInput extends RenderInput {
    /**
     * Single OES texture id, created in onGlPrepare and deleted in onGlRelease; null before the
     * first GL prepare.
     */
    private int[] textureIds;
    /**
     * Sized to GlCoordinates.VERTICES.length and given both to the frame listener and to the
     * pipeline as the texture buffer.
     */
    private FloatBuffer textureBuffer;

    /**
     * Set by ArCoreCameraRenderManager on session creation; while null, prepared frame attempts
     * report an error.
     */
    private ArCoreCamera.FrameListener frameListener;

    public ArCoreInput(LifecycleProvider tracker, int type) {
        super(tracker, type);
        textureBuffer = BufferUtils.createFloatBuffer(GlCoordinates.VERTICES.length, null);
    }

    @RenderThread
    private void renderAvailableFrame() {
        // Checked again on the render thread, since the onGlPrepare path reaches here without the
        // check that requestFrame makes.
        if (state.equals("STATE_PREPARE_FINISH") && !isStopping) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
                    | GLES20.GL_DEPTH_BUFFER_BIT);

            if (frameListener == null) {
                notifyError(-1, null, "ArCoreInput is prepared but mFrameRequestListener is null,plz check if arCore session is created");
                return;
            }

            // beginFrame is matched by endFrame in frameCallback only on a success status; on
            // failure an error is reported instead.
            getFrameInfo().beginFrame();

            int textureWidth = getFrameInfo().getWidth();
            int textureHeight = getFrameInfo().getHeight();
            // Rotation degrees become the listener's index; for example, 180 becomes 3, and 90
            // falls to the default 0.
            int rotationIndex = RotationUtils.toRotationIndex(getFrameInfo().getRotation());
            // Returns without ending the frame; the listener completes it through frameCallback.
            frameListener.onFrameRequest(textureIds, rotationIndex, textureWidth, textureHeight, textureBuffer, frameCallback);
            return;
        }
        // Unlike requestFrame, which only logs a rejected request, this path reports an error.
        notifyError(-1, null, "handleFrameAvailable return .state:" + state + ",mIsStopping:" + isStopping);
    }

    public void setFrameRequestListener(ArCoreCamera.FrameListener frameListener) {
        this.frameListener = frameListener;
        // A newly set listener gets the current stopping flag so it starts in step with this
        // input.
        if (this.frameListener != null) {
            this.frameListener.setStopping(isStopping);
        }
    }

    @Override
    public void setStopping(boolean stopping) {
        super.setStopping(stopping);
        // Keeps the listener's stopping flag matched to this input's on every change.
        if (this.frameListener != null) {
            this.frameListener.setStopping(isStopping);
        }
    }

    @Override
    protected void fillInputData(InputFrameData inputData) {
        super.fillInputData(inputData);
        FrameData outputData = inputData.frameData;
        TextureData result = outputData.textureData;
        Viewport viewport = result.viewport;
        // The viewport covers the whole texture from the origin; a 1920x1080 texture gives the
        // viewport (0, 0, 1920, 1080).
        viewport.x = 0;
        viewport.y = 0;
        TextureSize resultSize = outputData.textureData.textureSize;
        viewport.width = resultSize.width;
        viewport.height = resultSize.height;

        int rotation = outputData.rotation;
        result.vertexCoords = RotationUtils.getVertexCoords(rotation);
        result.textureCoords = RotationUtils.getTextureCoords(rotation);
        result.defaultTextureCoords = RotationUtils.getDefaultTexCoords(rotation);

        result.textureBuffer = textureBuffer;
        result.transformMatrix = GlCoordinates.IDENTITY;
        result.textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        result.textureIds = textureIds;
        // Wall-clock milliseconds scaled to nanoseconds, not a camera frame time.
        result.timestamp = System.currentTimeMillis() * 1000000;
        result.needCapture = false;
    }

    @Override
    public String getName() {
        return "MTCameraARCoreInput";
    }

    @Override
    protected void onGlPrepare() {
        super.onGlPrepare();
        textureIds = new int[1];
        getFrameInfo().setSize(0, 0);

        TextureUtils.createOesTexture(textureIds);
        // Starts the pull loop; later frames are requested from frameCallback after each success.
        runOnRenderThread(new Runnable() {
            @Override
            public void run() {
                renderAvailableFrame();
            }
        });
    }

    @Override
    protected void onGlRelease() {
        // Frees the OES texture before the base release runs.
        GLES20.glDeleteTextures(1, textureIds, 0);
        super.onGlRelease();
    }

    @Override
    public void requestFrame() {
        // Same gate as renderAvailableFrame, but a rejected request is only logged, and only when
        // logging is enabled.
        if (state.equals("STATE_PREPARE_FINISH") && !isStopping) {
            runOnRenderThread(new Runnable() {
                @Override
                public void run() {
                    renderAvailableFrame();
                }
            });
        } else {
            if (CameraLog.isEnabled()) {
                CameraLog.w("MTCameraARCoreInput", "handleFrameAvailable return .state:" + state + ",mIsStopping:" + isStopping);
            }
        }

    }

    public interface FrameUpdateCallback {
        void onFrameUpdate(int status, String msg);
    }

    /**
     * Status 0 means success. Any other status is reported as an error, and since no next frame is
     * requested, the pull loop stops.
     */
    private FrameUpdateCallback frameCallback = new FrameUpdateCallback() {
        @Override
        public void onFrameUpdate(int status, String msg) {
            if (status != 0) {
                notifyError(status, null, "handle one frame fail when update frame from arCore,reason:" + msg);
                return;
            }
            getFrameInfo().endFrame();
            requestFrame();
        }
    };
}
