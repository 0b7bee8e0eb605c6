// Stand-in for the camera library's picture capture node interface o.i.y (named CaptureNode here;
// not served by any registry): its callbacks are those of the common base o.b (CameraNode).
package com.renvozo.library.camera.o.i;

public interface CaptureNode extends com.renvozo.library.camera.o.CameraNode {
}
