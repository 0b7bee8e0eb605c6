// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// Body data handed to the kernel.
package com.renvozo.mtlab.arkernelinterface.core;

public class ARKernelBodyInterfaceJNI extends ARKernelBaseDataInterfaceJNI {
    private int bodyCount;

    public void setBodyCount(int count) { bodyCount = count; }
    public int getBodyCount() { return bodyCount; }
    public void setBodyData(int i, Object points, Object scores, int count) { }
    public void setContourData(int i, Object points, Object scores, int count) { }
}
