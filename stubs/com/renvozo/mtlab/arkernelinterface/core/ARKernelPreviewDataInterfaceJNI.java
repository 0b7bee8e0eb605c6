// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// Preview settings handed to the kernel.
package com.renvozo.mtlab.arkernelinterface.core;

public class ARKernelPreviewDataInterfaceJNI extends ARKernelBaseDataInterfaceJNI {
    private int width, height;

    public void setPreviewSize(int width, int height) { this.width = width; this.height = height; }
    public void setPreviewResolution(int width, int height) { }
    public void setIsCaptureFrame(boolean capture) { }
}
