// Stand-in for the render engine's frame data (renderarch data.b; the render SDK is not served by
// any registry): plain holders of one camera frame's pixels and state (obfuscated data.b.f_2, named
// BufferFrame here).
package com.renvozo.library.renderarch.arch.data.b;

import java.nio.ByteBuffer;

/** A frame in a buffer: the pixels, width, height, row stride, offset and pixel format. */
public class BufferFrame {
    public ByteBuffer buffer;
    public int width;
    public int height;
    public int stride;
    public int offset;
    public int format;
}
