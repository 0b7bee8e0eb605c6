// Stand-in for the vendor 3D face library (libmt3dface, native, not served by any registry; no .so here).
package com.renvozo.libmt3dface.data;

public class MTFace2DMesh {
    public int nVertex;
    public int nTriangle;
    public long ptrVertexs;
    public long ptrTextureCoordinates;
    public long ptrTriangleIndex;
}
