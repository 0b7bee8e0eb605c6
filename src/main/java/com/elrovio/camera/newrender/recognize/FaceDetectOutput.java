/*
 * Holds one detection pass's face data as arrays next to a face count; every field is set by a
 * caller, and nothing checks that the array lengths match faceCount or each other.
 */
package com.elrovio.camera.newrender.recognize;

import android.graphics.PointF;
import android.graphics.RectF;

public class FaceDetectOutput {

    /**
     * 人脸数量
     */
    private int faceCount;

    /**
     * ⼈脸矩形框
     */
    private RectF[] faceRects;

    /**
     * All arrays stay null until their setters run, so readers must handle null.
     */
    private int[] faceIds;
    private float[] scores;

    /**
     * Points for all faces sit in one flat array each, not one array per face.
     */
    private PointF[] contourPoints;
    private PointF[] keypoints;

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    public float[] getScores() {
        return scores;
    }

    public int getFaceCount() {
        return faceCount;
    }

    public PointF[] getKeypoints() {
        return keypoints;
    }

    public PointF[] getContourPoints() {
        return contourPoints;
    }

    public RectF[] getFaceRects() {
        return faceRects;
    }

    public void setFaceRects(RectF[] faceRects) {
        this.faceRects = faceRects;
    }

    public void setContourPoints(PointF[] contourPoints) {
        this.contourPoints = contourPoints;
    }

    public int[] getFaceIds() {
        return faceIds;
    }

    public void setFaceIds(int[] faceIds) {
        this.faceIds = faceIds;
    }

    public void setScores(float[] scores) {
        this.scores = scores;
    }

    public void setKeypoints(PointF[] keypoints) {
        this.keypoints = keypoints;
    }
}
