// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTFaceModule;

import android.graphics.PointF;
import android.graphics.RectF;

import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineImage;

import java.nio.ByteBuffer;

public class MTFace implements Cloneable {
    public int ID;
    public RectF faceBounds;
    public PointF[] facePoints;
    public float[] visibility;
    public float rollAngle;
    public float yawAngle;
    public float pitchAngle;
    public MTFaceAttribute gender;
    public MTFaceAttribute race;
    public MTFaceAttribute age;
    public PointF[] leftEarPoints;
    public PointF[] rightEarPoints;
    public RectF neckBounds;
    public PointF[] neckPoints;
    public MTAiEngineImage lipMask;
    public ByteBuffer lipMaskData;
    public float[] maskMatrix;
    public int maskWidth;
    public int maskHeight;

    @Override
    public Object clone() throws CloneNotSupportedException {
        MTFace copy = (MTFace) super.clone();
        if (faceBounds != null) copy.faceBounds = new RectF(faceBounds);
        if (facePoints != null) {
            copy.facePoints = new PointF[facePoints.length];
            for (int i = 0; i < facePoints.length; i++) {
                copy.facePoints[i] = facePoints[i] == null ? null : new PointF(facePoints[i].x, facePoints[i].y);
            }
        }
        return copy;
    }
}
