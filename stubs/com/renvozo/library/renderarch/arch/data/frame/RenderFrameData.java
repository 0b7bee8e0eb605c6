// Stand-in for the render engine's frame data (renderarch data.frame; the render SDK is not served
// by any registry): one rendered frame, its texture, its bytes and the camera it comes from.
package com.renvozo.library.renderarch.arch.data.frame;

import com.renvozo.library.gl.engine.buffer.FrameBuffer;

public class RenderFrameData {

    /** The camera a frame comes from. */
    public static class CameraState {
        public boolean isFrontFacing;
    }

    public FrameBuffer frameBuffer;
    public FrameBuffer texture;
    public ImageData imageData = new ImageData();
    public final CameraState cameraState = new CameraState();
    /** True for the frame of a capture, false for preview and record frames. */
    public boolean isCapture;
}
