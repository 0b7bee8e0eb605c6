// Stand-in for the render engine's frame data (renderarch data.b; the render SDK is not served by
// any registry): plain holders of one camera frame's pixels and state (obfuscated data.b.c_2, named
// EffectFrame here).
package com.renvozo.library.renderarch.arch.data.b;

/** The effect data of a frame: bufferFrame its pixel buffer. */
public class EffectFrame {
    public final BufferFrame bufferFrame = new BufferFrame();
}
