// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// Face data handed to the kernel; it keeps the face count, ids and rectangles it is given.
package com.renvozo.mtlab.arkernelinterface.core;

import android.graphics.RectF;

public class ARKernelFaceInterfaceJNI extends ARKernelBaseDataInterfaceJNI {
    private int faceCount;
    private final int[] faceIds = new int[MAX];
    private final RectF[] faceRects = new RectF[MAX];
    private final int[] genders = new int[MAX];
    private final int[] ages = new int[MAX];

    private static final int MAX = 10;

    private static boolean valid(int i) {
        return i >= 0 && i < MAX;
    }

    public void setFaceCount(int count) { faceCount = Math.max(0, Math.min(count, MAX)); }
    public int getFaceCount() { return faceCount; }
    public void setFaceID(int i, int id) { if (valid(i)) faceIds[i] = id; }
    public int getFaceID(int i) { return valid(i) ? faceIds[i] : 0; }
    public void setFaceRect(int i, float left, float top, float width, float height) {
        if (valid(i)) faceRects[i] = new RectF(left, top, left + width, top + height);
    }
    public RectF getNormalizedFaceRect(int i) { return valid(i) ? faceRects[i] : null; }
    public void setGender(int i, int gender) { if (valid(i)) genders[i] = gender; }
    public int getGender(int i) { return valid(i) ? genders[i] : 0; }
    public void setAge(int i, int age) { if (valid(i)) ages[i] = age; }
    public int getAge(int i) { return valid(i) ? ages[i] : 0; }
    public void setPointCount2D(int i, int count) { }
    public void setFacialLandmark2D(int i, Object points) { }
    public void setFacialLandmark2DVisible(int i, Object visible) { }
    public void setNeckRect(int i, float left, float top, float width, float height) { }
    public void setNeckPoints(int i, Object points) { }
    public void setLeftEarPoint2D(int i, int count) { }
    public void setLeftEarLandmark2D(int i, Object points) { }
    public void setRightEarPoint2D(int i, int count) { }
    public void setRightEarLandmark2D(int i, Object points) { }
    public void SetSegmentMouthMaskInfo(int i, Object mask, int maskWidth, int maskHeight, Object matrix,
                                        int imageWidth, int imageHeight, int orientation) { }

    /** A copy holding the faces at the given indices, in that order. */
    public ARKernelFaceInterfaceJNI allCopy(int[] indices) {
        ARKernelFaceInterfaceJNI copy = new ARKernelFaceInterfaceJNI();
        int n = 0;
        if (indices != null) {
            for (int index : indices) {
                if (!valid(index) || !valid(n)) continue;
                copy.faceIds[n] = faceIds[index];
                copy.faceRects[n] = faceRects[index];
                copy.genders[n] = genders[index];
                copy.ages[n] = ages[index];
                n++;
            }
        }
        copy.faceCount = n;
        return copy;
    }

    @Override
    public void reset() {
        faceCount = 0;
    }
}
