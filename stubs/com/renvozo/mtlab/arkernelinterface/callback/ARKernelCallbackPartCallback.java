// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
package com.renvozo.mtlab.arkernelinterface.callback;

public interface ARKernelCallbackPartCallback {
    default int drawFrameCallback(long cptr, int width, int height, int inputTexture, int outputTexture,
                                  int previewRotation, int faceDetectionRotation) {
        return inputTexture;
    }

    default long createInstanceCallback(String name) {
        return 0;
    }

    default boolean prepareCallback(long instance) {
        return false;
    }

    default void destroyInstanceCallback(long instance) {
    }

    default boolean readConfigCallback(long instance, String name) {
        return false;
    }
}
