// Stand-in for the vendor image-effect core library (com.renvozo.core, native, not served by any registry; no .so here).
// The head-scale (face lift) renderer. Without the native renderer nothing is drawn: drawFrame hands the
// input texture on, and no face is tracked.
package com.renvozo.core.facelift;

import com.renvozo.core.MTRtEffectFaceData;

public class MTHeadScale {
    private int headScale;
    private int groupfieMode;
    private boolean denseMesh;
    private float groupParaWeight;
    private float smartFaceIntensity;
    private boolean needFixFaceID;
    private MTRtEffectFaceData faceData;
    private int assignFaceIndex = -1;

    public void init() {
    }

    public void release() {
        faceData = null;
    }

    public void setHeadScale(int mode) {
        headScale = mode;
    }

    public void setGroupfieMode(int mode) {
        groupfieMode = mode;
    }

    public void setDenseMesh(boolean dense) {
        denseMesh = dense;
    }

    public void setGroupParaWeight(float weight) {
        groupParaWeight = weight;
    }

    public void setSmartFaceIntensity(float intensity) {
        smartFaceIntensity = intensity;
    }

    public void setIsNeedFixFaceID(boolean fix) {
        needFixFaceID = fix;
    }

    /** The face the effect applies to (-1: all). */
    public void setAssignFaceIndex(int faceIndex) {
        assignFaceIndex = faceIndex;
    }

    public void setFaceData(MTRtEffectFaceData faceData) {
        this.faceData = faceData;
    }

    /** -1: no face is tracked. */
    public int getFaceID() {
        return -1;
    }

    public int getFaceIndex() {
        return -1;
    }

    public int getFacePointCount() {
        return 0;
    }

    public float[] getFacePoint() {
        return new float[0];
    }

    public float[] getFaceRect() {
        return new float[0];
    }

    public int drawFrame(int width, int height, int inputTexture, int outputTexture, int pRotate, int fRotate,
                         float intensity) {
        return inputTexture;
    }
}
