// Stand-in for the render engine's frame data (renderarch data.b; the render SDK is not served by
// any registry): plain holders of one camera frame's pixels and state.
package com.renvozo.library.renderarch.arch.data.b;

/**
 * One frame for rendering: a whether the byte data is set, b its rotation in degrees, c its
 * orientation, d the camera it comes from, e the bytes, f the pixel buffer.
 */
public class d_2 extends com.renvozo.library.renderarch.arch.data.frame.FrameData {
    public boolean a;
    public int b;
    public int c;
    public final a d = new a();
    public final g_2 e = new g_2();
    public final f_2 f = new f_2();
}
