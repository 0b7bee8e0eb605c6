// Stand-in for the render engine's frame data (renderarch data.b; the render SDK is not served by
// any registry): plain holders of one camera frame's pixels and state.
package com.renvozo.library.renderarch.arch.data.b;

/** A frame as bytes: a the bytes, b the width, c the height, f the pixel format, e its rotation. */
public class g_2 {
    public byte[] a;
    public int b;
    public int c;
    public int f;
    public int e;
}
