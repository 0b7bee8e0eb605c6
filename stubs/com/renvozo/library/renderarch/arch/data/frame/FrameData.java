// Stand-in for the render engine's frame (renderarch data.frame; the render SDK is not served by
// any registry): the frame a detector looks at, with its size, rotation and pixels (data.b.RenderFrame,
// obfuscated d_2, is the render frame).
package com.renvozo.library.renderarch.arch.data.frame;

public class FrameData {
    public int width;
    public int height;
    public int rotation;
    public byte[] data;
    public long timestamp;
    /** Whether the frame is mirrored (the front camera). */
    public boolean mirror;
}
