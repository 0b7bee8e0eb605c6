// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// Device/AR data handed to the kernel.
package com.renvozo.mtlab.arkernelinterface.core;

public class ARKernelAugmentedRealityDataInterfaceJNI extends ARKernelBaseDataInterfaceJNI {
    public void setDataSourceType(int type) { }
    public void setIsFrontCamera(boolean front) { }
    public void setDeviceOrientationType(int orientation) { }
    public void setGyroscopeQuaternionData(float x, float y, float z, float w) { }
    public void setFaceMeshCount(int count) { }
    public void setFaceMeshData(int i, Object vertices, Object texCoords, Object normals, Object indices) { }
    public void setFaceMeshTransformInfo(int i, Object rotation, Object translation) { }
    public void setInstantPlacementInfo(Object ids, int type, float[] positions, int count) { }
    public void setAugmentedRealityMatrix(float[] viewMatrix, float[] projectionMatrix) { }
    public void setARPlaneInfo(int index, int id, int type, float[] translation, float[] extent, float[] pose) { }
}
