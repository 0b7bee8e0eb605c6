// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// The kernel never calls back without its native side; the defaults answer "nothing".
package com.renvozo.mtlab.arkernelinterface.callback;

public interface ARKernelCallback {
    default void isInFreezeState(boolean inFreeze) {
    }

    default void isInPainting(boolean inPainting) {
    }

    default void isExistLastPaintCanUndo(boolean canUndo) {
    }

    default void messageCallback(String tag, String content) {
    }

    default void internalTimerCallback(float current, float total) {
    }

    default void face3DReconstructorCallback(int faceCount, int status, int imageId, boolean needUV,
                                             boolean needTexture, long externalInput) {
    }

    default long face3DReconstructorGetMeanFaceCallback() {
        return 0;
    }

    default long face3DReconstructorGetNeuFaceCallback(int index) {
        return 0;
    }

    default long face3DReconstructorGetPerspectMVPCallback(int cameraType, float aspect, int orientation,
                                                           boolean isFrontCamera) {
        return 0;
    }
}
