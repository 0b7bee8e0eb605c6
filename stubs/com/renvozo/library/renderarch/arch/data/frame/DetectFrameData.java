// Stand-in for the render engine's frame data (renderarch data.frame; the render SDK is not served
// by any registry): the frame a detector looks at: a its bytes, b its orientation, c the camera.
package com.renvozo.library.renderarch.arch.data.frame;

import com.renvozo.library.renderarch.arch.data.b.ByteFrame;
import com.renvozo.library.renderarch.arch.data.b.FrameCamera;

public class DetectFrameData {
    public final ByteFrame a = new ByteFrame();
    public int b;
    public final FrameCamera c = new FrameCamera();
}
