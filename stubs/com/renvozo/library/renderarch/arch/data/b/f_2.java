// Stand-in for the render engine's frame data (renderarch data.b; the render SDK is not served by
// any registry): plain holders of one camera frame's pixels and state.
package com.renvozo.library.renderarch.arch.data.b;

import java.nio.ByteBuffer;

/** A frame in a buffer: a the pixels, b the width, c the height, d the row stride, e the offset, f the pixel format. */
public class f_2 {
    public ByteBuffer a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
}
