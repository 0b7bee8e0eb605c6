// Stand-in for the render engine's frame data (renderarch data.frame; the render SDK is not served
// by any registry): the frame a detector looks at: a its bytes, b its orientation, c the camera.
package com.renvozo.library.renderarch.arch.data.frame;

import com.renvozo.library.renderarch.arch.data.b.a;
import com.renvozo.library.renderarch.arch.data.b.g_2;

public class DetectFrameData {
    public final g_2 a = new g_2();
    public int b;
    public final a c = new a();
}
