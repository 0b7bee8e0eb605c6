// Stand-in for the render engine's frame data (renderarch data.b; the render SDK is not served by
// any registry): plain holders of one camera frame's pixels and state (obfuscated data.b.a, named
// FrameCamera here).
package com.renvozo.library.renderarch.arch.data.b;

/** The camera a frame comes from: isBackCamera is true for the back camera (false for the mirrored front one). */
public class FrameCamera {
    public boolean isBackCamera;
}
