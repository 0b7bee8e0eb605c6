// Stand-in for the camera library's layout node callback interface o.i.o (named LayoutNode here;
// not served by any registry): its callbacks are those of the common base o.b (CameraNode).
package com.renvozo.library.camera.o.i;

public interface LayoutNode extends com.renvozo.library.camera.o.CameraNode {
}
