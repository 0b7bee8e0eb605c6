// Stand-in for the camera library's node callback interface o.i.r (not served by any
// registry): its callbacks are those of the common base o.b.
package com.renvozo.library.camera.o.i;

public interface r extends com.renvozo.library.camera.o.b {
}
