// Stand-in for the camera library's node callback interface o.i.t (not served by any registry): its
// callbacks are those of the common base o.b (CameraNode).
package com.renvozo.library.camera.o.i;

public interface t extends com.renvozo.library.camera.o.CameraNode {
}
