// Stand-in for the render engine's frame data (renderarch data.b; the render SDK is not served by
// any registry): plain holders of one camera frame's pixels and state (obfuscated data.b.d_2, named
// RenderFrame here).
package com.renvozo.library.renderarch.arch.data.b;

/**
 * One frame for rendering: hasByteFrame whether the byte data is set, rotationDegrees its rotation
 * in degrees, orientation its orientation, camera the camera it comes from, byteFrame the bytes,
 * bufferFrame the pixel buffer.
 */
public class RenderFrame extends com.renvozo.library.renderarch.arch.data.frame.FrameData {
    public boolean hasByteFrame;
    public int rotationDegrees;
    public int orientation;
    public final FrameCamera camera = new FrameCamera();
    public final ByteFrame byteFrame = new ByteFrame();
    public final BufferFrame bufferFrame = new BufferFrame();
}
