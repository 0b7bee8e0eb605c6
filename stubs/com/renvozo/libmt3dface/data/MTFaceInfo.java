// Stand-in for the vendor 3D face library (libmt3dface, native, not served by any registry; no .so here).
package com.renvozo.libmt3dface.data;

public class MTFaceInfo {
    public int FaceID;
    public float[] Face2DPoints;
    public int FaceWidth;
    public int FaceHeight;
}
