// Stand-in for the camera library's layout node callback interface o.i.o (not served by any
// registry): its callbacks are those of the common base o.b.
package com.renvozo.library.camera.o.i;

public interface o extends com.renvozo.library.camera.o.b {
}
