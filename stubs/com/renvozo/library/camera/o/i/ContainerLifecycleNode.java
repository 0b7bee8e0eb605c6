// Stand-in for the camera library's container lifecycle node interface o.i.c0 (named
// ContainerLifecycleNode here; not served by any registry): its callbacks are those of the common
// base o.b (CameraNode).
package com.renvozo.library.camera.o.i;

public interface ContainerLifecycleNode extends com.renvozo.library.camera.o.CameraNode {
}
