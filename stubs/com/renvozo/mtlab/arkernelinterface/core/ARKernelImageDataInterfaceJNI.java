// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// Image data handed to the kernel; returns the slot index it was put in (0).
package com.renvozo.mtlab.arkernelinterface.core;

public class ARKernelImageDataInterfaceJNI extends ARKernelBaseDataInterfaceJNI {
    public int pushSourceGrayImageData(Object data, int width, int height, int stride, int orientation) { return 0; }
    public int pushImageDataWithByteBuffer(int type, int format, Object data, int width, int height, int stride, int orientation) { return 0; }
    public void setImageValidRect(int index, float x, float y, float width, float height) { }
}
