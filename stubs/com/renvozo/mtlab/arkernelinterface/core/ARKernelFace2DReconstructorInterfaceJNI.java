// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// 2D face reconstruction data handed to the kernel.
package com.renvozo.mtlab.arkernelinterface.core;

public class ARKernelFace2DReconstructorInterfaceJNI extends ARKernelBaseDataInterfaceJNI {
    public void setFace2DReconstructorType(int type) { }
    public void setReconstructVertexs(int i, long vertices) { }
    public void setReconstructTextureCoordinates(int i, long coordinates) { }
    public void setReconstructStandTextureCoordinates(int i, long coordinates) { }
    public void setReconstructTriangleIndex(int i, long indices) { }
    public void setVertexNum(int i, int count) { }
    public void setTriangleNum(int i, int count) { }
    public void setFaceCount(int count) { }
    public void setFaceID(int i, int id) { }
}
