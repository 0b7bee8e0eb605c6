// Stand-in for the render engine's frame data (renderarch data.b; the render SDK is not served by
// any registry): plain holders of one camera frame's pixels and state.
package com.renvozo.library.renderarch.arch.data.b;

/** The effect data of a frame: b its pixel buffer. */
public class c_2 {
    public final f_2 b = new f_2();
}
