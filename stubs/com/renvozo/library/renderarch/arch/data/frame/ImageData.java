// Stand-in for the render engine's frame data (renderarch data.frame; the render SDK is not served
// by any registry): the pixel bytes of a frame.
package com.renvozo.library.renderarch.arch.data.frame;

public class ImageData {
    public byte[] data;
    public int width;
    public int height;
    public int orientation;
    public int stride;
    public int format;
}
