// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// DL3D face data handed to the kernel.
package com.renvozo.mtlab.arkernelinterface.core;

public class ARKernelFaceDL3DReconstructorInterfaceJNI extends ARKernelBaseDataInterfaceJNI {
    public void setFaceCount(int count) { }
    public void setIsWithoutCache(boolean withoutCache) { }
    public void setFaceID(int i, int id) { }
    public void setHasFaceDL3DReconstructorData(int i, boolean has) { }
    public void setMeshDataWithCopy(int i, int vertexCount, Object vertices, Object texCoords, int triangleCount, Object triangles) { }
    public void setMatrixDataWithCopy(int i, Object euler, Object mvp, Object rotation, Object translation, Object projection) { }
}
