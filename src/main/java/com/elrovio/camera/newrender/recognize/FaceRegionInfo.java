/*
 * Carries one face's region in several forms, namely normalized, display and crop rectangles plus
 * the face centre, together with the source image's size, rotation, orientation and aspect ratio.
 * Every field is filled through setters by the caller, and isComplete tells whether the three
 * rectangles are all present.
 */
package com.elrovio.camera.newrender.recognize;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 包含人脸相关区域信息
 */
public class FaceRegionInfo {

    /**
     * 归一化的区域
     */
    private RectF mNormRect;

    /**
     * 适合显示的区域
     */
    private Rect mDisplayRect;

    /**
     * 原始的人脸中心
     */
    private Point center;

    /**
     * 原始Bitmap的大小
     */
    private int sourceWidth;
    /**
     * Set separately from sourceWidth; both stay 0 until their setters run.
     */
    private int sourceHeight;

    /**
     * 截图区域
     */
    private Rect cropRect;

    /**
     * Set by the caller on its own; isComplete does not read it, so a complete object may still be
     * marked invalid.
     */
    private boolean valid;

    /**
     * 图像旋转角度、方向与宽高比
     */
    private int rotation;
    private int orientation;
    private Point aspectRatio;

    /**
     * Fields start as null, 0 or false, so isComplete is false until all three rectangles are set.
     */
    public FaceRegionInfo() {

    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    /** Width to height, e.g. (4, 3). */
    public void setAspectRatio(Point aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public Point getAspectRatio() {
        return aspectRatio;
    }

    public void setSourceWidth(int sourceWidth) {
        this.sourceWidth = sourceWidth;
    }

    public void setSourceHeight(int sourceHeight) {
        this.sourceHeight = sourceHeight;
    }

    public int getSourceWidth() {
        return sourceWidth;
    }

    public int getSourceHeight() {
        return sourceHeight;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public RectF getNormRect() {
        return mNormRect;
    }

    public boolean isValid() {
        return valid;
    }

    public void setDisplayRect(Rect displayRect) {
        mDisplayRect = displayRect;
    }

    public Rect getDisplayRect() {
        return mDisplayRect;
    }

    public void setNormRect(RectF normRect) {
        mNormRect = normRect;
    }

    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }

    public Point getCenter() {
        return center;
    }

    public void setCenter(Point center) {
        this.center = center;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Returns false for a null argument; the centre, valid flag, sizes and rotation are not
     * checked.
     */
    public static boolean isComplete(FaceRegionInfo faceRegionInfo) {
        return faceRegionInfo != null
                && faceRegionInfo.getDisplayRect() != null
                && faceRegionInfo.getCropRect() != null
                && faceRegionInfo.getNormRect() != null;
    }



}
