// Stand-in for the vendor GL filter library's face data holder (native, not served by any registry; no .so here).
// Keeps the faces handed to the filter renderers in Java arrays.
package com.renvozo.core.filtergl.facedata;

import android.graphics.RectF;

public class MTFilterFaceDataJNI {
    public static final int MAX_FACE_COUNT = 10;

    private int faceCount;
    private final RectF[] faceRects = new RectF[MAX_FACE_COUNT];
    private final int[] pointCounts = new int[MAX_FACE_COUNT];
    private final float[][] landmarks = new float[MAX_FACE_COUNT][];

    private static boolean valid(int index) {
        return index >= 0 && index < MAX_FACE_COUNT;
    }

    public void clear() {
        faceCount = 0;
        for (int i = 0; i < MAX_FACE_COUNT; i++) {
            faceRects[i] = null;
            pointCounts[i] = 0;
            landmarks[i] = null;
        }
    }

    public void setFaceCount(int count) {
        faceCount = Math.max(0, Math.min(count, MAX_FACE_COUNT));
    }

    public int getFaceCount() {
        return faceCount;
    }

    public void setFaceRect(int index, float left, float top, float width, float height) {
        if (valid(index)) faceRects[index] = new RectF(left, top, left + width, top + height);
    }

    public RectF getFaceRect(int index) {
        return valid(index) ? faceRects[index] : null;
    }

    public void setPointCount2D(int index, int count) {
        if (valid(index)) pointCounts[index] = count;
    }

    public int getPointCount2D(int index) {
        return valid(index) ? pointCounts[index] : 0;
    }

    public void setFacialLandmark2D(int index, float[] points) {
        if (valid(index)) landmarks[index] = points;
    }

    public float[] getFacialLandmark2D(int index) {
        return valid(index) ? landmarks[index] : null;
    }
}
