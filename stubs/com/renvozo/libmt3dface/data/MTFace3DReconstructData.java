// Stand-in for the vendor 3D face library (libmt3dface, native, not served by any registry; no .so here).
package com.renvozo.libmt3dface.data;

/** Empty (all pointers 0) when nothing was reconstructed. */
public class MTFace3DReconstructData {
    public MTFace3DMesh Mesh3D = new MTFace3DMesh();
    public MTFace3DPosture Posture = new MTFace3DPosture();
}
