// Stand-in for the render engine's frame data (renderarch data.b; the render SDK is not served by
// any registry): plain holders of one camera frame's pixels and state (obfuscated data.b.h_2, named
// RenderInfo here).
package com.renvozo.library.renderarch.arch.data.b;

/** What a render pass draws with: rotation in degrees, camera the camera the frame comes from. */
public class RenderInfo {
    public int rotation;
    public FrameCamera camera = new FrameCamera();
}
