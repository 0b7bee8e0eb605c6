// Stand-in for the vendor 3D face library (libmt3dface, native, not served by any registry; no .so here).
// Without the library no mesh is built: GetFace2DMesh returns null and GetStandVerts 0.
package com.renvozo.libmt3dface;

import android.content.Context;

import com.renvozo.libmt3dface.data.MTFace2DMesh;

public class MTFace2DInterface {
    public enum Reconstruct2DMode { MT_FACE_2D, MT_FACE_25D, MT_FACE_2D_BACKGROUND }

    public MTFace2DInterface(Context context) {
    }

    public long GetStandVerts() {
        return 0;
    }

    public MTFace2DMesh GetFace2DMesh(Object landmarks, int width, int height, float pitchOrScale, Reconstruct2DMode mode) {
        return null;
    }
}
