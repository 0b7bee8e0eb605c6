// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// Base of the data holders handed to the kernel with setNativeData.
package com.renvozo.mtlab.arkernelinterface.core;

public class ARKernelBaseDataInterfaceJNI {
    public void reset() {
    }

    public void release() {
    }
}
