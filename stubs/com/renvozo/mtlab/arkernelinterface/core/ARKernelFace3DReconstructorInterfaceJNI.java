// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// 3D face reconstruction data handed to the kernel.
package com.renvozo.mtlab.arkernelinterface.core;

public class ARKernelFace3DReconstructorInterfaceJNI extends ARKernelBaseDataInterfaceJNI {
    public void setFaceCount(int count) { }
    public void setIsWithoutCache(boolean withoutCache) { }
    public void setFaceID(int i, int id) { }
    public void setHasFace3DReconstructorData(int i, boolean has) { }
    public void setMeshTriangleNum(int i, int count) { }
    public void setMeshTriangleWithoutLips(int i, int count) { }
    public void setMeshVertexNum(int i, int count) { }
    public void setReconstructVertexs(int i, long vertices) { }
    public void setTextureCoordinatesV1(int i, Object coordinates) { }
    public void setTextureCoordinatesV2(int i, Object coordinates) { }
    public void setTriangleIndex(int i, long indices) { }
    public void setVertexNormals(int i, long normals) { }
    public void setCameraParam(int i, long params) { }
    public void setMatToNDC(int i, long matrix) { }
}
