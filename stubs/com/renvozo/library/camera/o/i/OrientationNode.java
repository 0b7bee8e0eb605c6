// Stand-in for the camera library's orientation node interface o.i.s (named OrientationNode here;
// not served by any registry): its callbacks are those of the common base o.b (CameraNode).
package com.renvozo.library.camera.o.i;

public interface OrientationNode extends com.renvozo.library.camera.o.CameraNode {
}
