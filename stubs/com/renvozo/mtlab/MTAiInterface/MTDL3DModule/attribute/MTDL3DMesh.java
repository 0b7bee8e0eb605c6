// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTDL3DModule.attribute;

public class MTDL3DMesh {
    public int nVertex;
    public float[] pVertices;
    public float[] pVerticesTexture;
    public int nTriangle;
    public int[] pTriangles;
}
