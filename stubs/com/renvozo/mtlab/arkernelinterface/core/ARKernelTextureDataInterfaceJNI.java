// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// Textures handed to the kernel.
package com.renvozo.mtlab.arkernelinterface.core;

public class ARKernelTextureDataInterfaceJNI extends ARKernelBaseDataInterfaceJNI {
    public void pushTextureData(int type, int textureId, int width, int height) { }
}
