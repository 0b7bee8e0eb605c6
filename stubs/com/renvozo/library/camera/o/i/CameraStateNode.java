// Stand-in for the camera library's camera state node interface o.i.r (named CameraStateNode here;
// not served by any registry): its callbacks are those of the common base o.b (CameraNode).
package com.renvozo.library.camera.o.i;

public interface CameraStateNode extends com.renvozo.library.camera.o.CameraNode {
}
