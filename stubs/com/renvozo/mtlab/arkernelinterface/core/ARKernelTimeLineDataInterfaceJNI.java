// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// Timeline settings handed to the kernel.
package com.renvozo.mtlab.arkernelinterface.core;

public class ARKernelTimeLineDataInterfaceJNI extends ARKernelBaseDataInterfaceJNI {
    private int type;
    private long interval;

    public void setTimeLineType(int type) { this.type = type; }
    public void setInterval(long interval) { this.interval = interval; }
}
