// Stand-in for the render engine's frame data (renderarch data.b; the render SDK is not served by
// any registry): plain holders of one camera frame's pixels and state (obfuscated data.b.g_2, named
// ByteFrame here).
package com.renvozo.library.renderarch.arch.data.b;

/** A frame as bytes: data the bytes, width, height, format the pixel format, rotation its rotation. */
public class ByteFrame {
    public byte[] data;
    public int width;
    public int height;
    public int format;
    public int rotation;
}
