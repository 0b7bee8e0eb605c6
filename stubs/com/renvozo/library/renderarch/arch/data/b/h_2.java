// Stand-in for the render engine's frame data (renderarch data.b; the render SDK is not served by
// any registry): plain holders of one camera frame's pixels and state.
package com.renvozo.library.renderarch.arch.data.b;

/** What a render pass draws with: i the rotation in degrees, r the camera the frame comes from. */
public class h_2 {
    public int i;
    public a r = new a();
}
