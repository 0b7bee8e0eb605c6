/*
 * Maps between touch points and face regions of the source image through three matrices:
 * rotateMatrix, built from the crop state, cropMatrix, built from the image size and the cropped
 * size, and baseMatrix, built from a value array. Image size, view size, face data and face
 * regions arrive through separate setters, and each setter calls checkReady. Once every input is
 * present, the layout is built once: cropMatrix and the target crop frame are set up, each face is
 * marked hidden or visible and the update listener runs. setCropEntity clears that built state so
 * the next ready check rebuilds it. dispatchTouch runs a point backwards through the matrices to
 * find the touched face area, and mapToView runs a point forwards.
 */
package com.telriren.fotoeditor;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.common.ColorUtils;
import com.renvozo.core.types.FaceData;
import com.telriren.fotoeditor.entity.CropState;
import com.telriren.fotoeditor.entity.FaceRegion;

import java.util.List;

public class FaceLayoutMapper {

    /**
     * Rebuilt in initFaceLayout from the image size and the cropped size.
     */
    private Matrix cropMatrix = new Matrix();
    /**
     * Identity until updateBaseMatrix sets it.
     */
    private Matrix baseMatrix = new Matrix();
    /**
     * Takes face-region points into the cropped, rotated frame; rebuilt by setCropEntity.
     */
    private Matrix rotateMatrix = new Matrix();
    private List<FaceRegion> faces;
    private FaceData faceData;
    private int imageWidth;
    private int imageHeight;
    private int viewWidth;
    private int viewHeight;
    /**
     * Size of the cropped frame; equals the view size until setCropEntity narrows it to the crop
     * rectangle.
     */
    private int scaledWidth;
    private int scaledHeight;
    private CropState cropEntity;
    /**
     * One flag per face in faceData, true when that face lies outside the crop.
     */
    private boolean[] faceHidden;

    public FaceLayoutMapper() {
        rotateMatrix.reset();
    }

    /**
     * Reads viewWidth and viewHeight, so it has to follow setViewSize, which would otherwise reset
     * the scaled size to the full view.
     */
    public void setCropEntity(CropState cropEntity) {
        this.cropEntity = cropEntity;
        rotateMatrix.reset();
        // The free angle and the scale (times the width and height factors) act about the view
        // centre, before the quarter turn.
        rotateMatrix.postRotate(cropEntity.getAngle(), viewWidth / 2F, viewHeight / 2F);
        rotateMatrix.postScale(cropEntity.getScale() * cropEntity.getWidth(), cropEntity.getScale() * cropEntity.getHeight(), viewWidth / 2F, viewHeight / 2F);
        // The quarter turn is about the origin, so the switch shifts results back into positive
        // range: at 90 degrees, (x, y) becomes (-y, x), and adding viewHeight brings x back into
        // 0..viewHeight; 90 and 270 also swap the frame's sides.
        rotateMatrix.postRotate(cropEntity.getRotation().asInt());
        int w2 = viewWidth;
        int h2 = viewHeight;
        switch (cropEntity.getRotation()) {
            case ROTATION_90:
                rotateMatrix.postTranslate(h2, 0);
                w2 = viewHeight;
                h2 = viewWidth;
                break;
            case ROTATION_180:
                rotateMatrix.postTranslate(w2, h2);
                break;
            case ROTATION_270:
                rotateMatrix.postTranslate(0, w2);
                w2 = viewHeight;
                h2 = viewWidth;
                break;
        }
        // The display rect is used as fractions of the turned frame: for a 1000x800 frame with
        // left 0.1 and width 0.5, points shift by -100 and scaledWidth becomes 500.
        RectF cropPadding = cropEntity.getDisplayRect();
        rotateMatrix.postTranslate(-w2 * cropPadding.left, -h2 * cropPadding.top);
        // Cleared so checkReady rebuilds cropMatrix and the hidden flags for the new crop.
        layoutReady = false;
        scaledWidth = (int) (w2 * cropPadding.width());
        scaledHeight = (int) (h2 * cropPadding.height());
        checkReady();
    }

    public Matrix getRotateMatrix() {
        return rotateMatrix;
    }

    /**
     * Gets the face index, the area code, the touch point in face-region space and the raw touch
     * point.
     */
    public interface FaceTouchListener {
        boolean onFaceTouched(int index, int area, float[] cropPoint, float[] viewPoint); // -1 means not touched
    }

    private FaceTouchListener touchListener;

    private RectF cropRect;

    private boolean layoutReady;
    private Runnable onUpdateListener;

    public int getScaledHeight() {
        return scaledHeight;
    }

    /**
     * Returns whether all inputs are present and builds the layout the first time they are; later
     * calls rebuild only after setCropEntity clears layoutReady.
     */
    private boolean checkReady() {
        boolean ready
                = faceData != null
                && imageWidth != 0
                && imageHeight != 0
                && viewWidth != 0
                && viewHeight != 0
                && faces != null;
        if (!layoutReady && ready) {
            layoutReady = true;
            // do init
            initFaceLayout();
        }
        return ready;
    }

    private void initFaceLayout() {
        cropMatrix = ColorUtils.createFitMatrix(imageWidth, imageHeight, scaledWidth, scaledHeight);
        cropRect = new RectF();
        // Fixed target frame in image pixels: for a 700x1000 image, left 100, right 560, top 200,
        // bottom 700.
        cropRect.top = imageHeight / 5F;
        cropRect.bottom = imageHeight / 10F * 7;
        cropRect.left = imageWidth / 7F;
        cropRect.right = imageWidth / 5F * 4;

        // faceHidden is sized from faceData's face count, so faces must not hold more regions than
        // that count.
        for (int i = 0; i < this.getFaces().size(); i++) {
            FaceRegion f = this.getFaces().get(i);
            faceHidden[i] = !isFaceInsideCrop(f);
        }
        if (onUpdateListener != null) {
            onUpdateListener.run();
        }
    }

    public void setFaceData(FaceData faceData) {
        this.faceData = faceData;
        // Starts every face as visible; real flags arrive only when initFaceLayout next runs.
        faceHidden = new boolean[faceData.getFaceCount()];
        checkReady();
    }

    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
        checkReady();
    }

    /**
     * Undoes baseMatrix, then cropMatrix, to reach the cropped frame, rejects points outside it,
     * then undoes rotateMatrix to reach face-region space.
     */
    public boolean dispatchTouch(float[] touchPoint) {
        if (!checkReady()) {
            return false;
        }
        if (touchPoint == null) {
            return false;
        }
        if (faceData.getFaceCount() == 0) {
            return false;
        }

        // Works on a copy, so the caller's array is passed on unchanged as the raw point.
        float[] touchPointWeb = new float[]{touchPoint[0], touchPoint[1]};
        Matrix invert = new Matrix();
        baseMatrix.invert(invert);
        invert.mapPoints(touchPointWeb);
        cropMatrix.invert(invert);
        invert.mapPoints(touchPointWeb);

        if (touchPointWeb[0] < 0 || touchPointWeb[0] > scaledWidth
                || touchPointWeb[1] < 0 || touchPointWeb[1] > scaledHeight) {
            return false;
        }

        rotateMatrix.invert(invert);
        invert.mapPoints(touchPointWeb);
        PointF p = new PointF(touchPointWeb[0], touchPointWeb[1]);

        // The first visible face with a hit area wins; hidden faces never receive touches.
        for (int i = 0; i < faces.size(); i++) {
            // 查找触摸区域
            if (isFaceVisible(i)) {
                FaceRegion f = faces.get(i);
                int r = f.findArea(p);
                if (r != -1) {

                    // 男性的该区域使用单独的编号
                    if (r == 4
                            && FaceData.MTGender.MALE == faceData.getGender(i)) {
                        r = 6;
                    }
                    AnalyticsAgent2.logEventWithParam("easyeditor_face_clk", "脸部位置", EditReporter.facePartName(r));
                    if (touchListener != null) {
                        touchListener.onFaceTouched(i, r, touchPointWeb, touchPoint);
                    }
                    return true; // 消耗事件
                }
            }
        }

        // A miss still notifies the listener, with face 0 and area -1, and returns false so the
        // event is not consumed.
        if (touchListener != null) {
            touchListener.onFaceTouched(0, -1, touchPointWeb, touchPoint);
        }
        return false;
    }

    public FaceData getFaceData() {
        return faceData;
    }

    public List<FaceRegion> getFaces() {
        return faces;
    }

    public Matrix getCropMatrix() {
        return cropMatrix;
    }

    public Matrix getBaseMatrix() {
        return baseMatrix;
    }

    /**
     * 与 faceCount 的区别在于，只统计在裁剪框内的人脸
     */
    public int getVisibleFaceCount() {
        // Zero before any face data is set.
        if (faceHidden == null) {
            return 0;
        }
        int r = 0;
        for (boolean hidden : faceHidden) {
            if (!hidden)
                r++;
        }
        return r;
    }

    /**
     * main view 的大小
     */
    public void setViewSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        scaledWidth = viewWidth;
        this.scaledHeight = viewHeight;
        checkReady();
    }

    public void updateBaseMatrix(float[] values) {
        Matrix baseMatrix = this.baseMatrix;
        baseMatrix.reset();
        // values[0] scales about the image centre; values[12] and values[13] shift by half-image
        // units, with y negated: 0.2 on a 1000-wide image moves 100 px right.
        baseMatrix.postScale(values[0], values[0], imageWidth / 2f, imageHeight / 2f);
        baseMatrix.postTranslate(0.5f * imageWidth * values[12], -0.5f * imageHeight * values[13]);
    }

    public boolean isFaceVisible(int faceIndex) {
        // False before setFaceData; the index must be below the face count.
        return faceHidden != null && !faceHidden[faceIndex];
    }

    public int getScaledWidth() {
        return scaledWidth;
    }

    public void setOnUpdateListener(Runnable onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    public void setTouchListener(FaceTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setFaces(List<FaceRegion> faces) {
        this.faces = faces;
        checkReady();
    }

    /**
     * 未裁剪或旋转时总是返回 true，否则要求足够多的人脸点落在裁剪区域内
     */
    private boolean isFaceInsideCrop(FaceRegion faceRegion) {
        if (cropEntity == null) {
            return true;
        }
        if (!cropEntity.hasChanges() && !cropEntity.isCropped()) {
            return true;
        }
        // Needs more than 90 of the face's points inside the cropped frame, so a region with 90 or
        // fewer points counts as hidden whenever there is a crop or change.
        int visibleCount = 0;
        float[] points = new float[2];
        for (PointF p : faceRegion.getPoints()) {
            points[0] = p.x;
            points[1] = p.y;
            rotateMatrix.mapPoints(points);
            if (!(points[0] < 0 || points[0] > scaledWidth || points[1] < 0 || points[1] > scaledHeight)) {
                visibleCount++;
            }
        }
        return visibleCount > VISIBLE_POINT_LIMIT;
    }

    private static final int VISIBLE_POINT_LIMIT = 90;

    public void mapToView(float[] point) {
        if (cropMatrix == null || baseMatrix == null) {
            return;
        }
        // Forward order is the reverse of dispatchTouch's inverse steps: rotate and crop, then
        // fit, then base.
        rotateMatrix.mapPoints(point);
        cropMatrix.mapPoints(point);
        baseMatrix.mapPoints(point);
    }

    /**
     * 计算将指定人脸区域对齐到裁剪框的矩阵
     */
    public Matrix getFaceCropMatrix(int faceIndex) {
        // Also returns null when faceIndex is out of range.
        if (!checkReady()) return null;

        Matrix matrix = null;

        if (faces.size() > faceIndex) {
            FaceRegion region = faces.get(faceIndex);
            RectF rect = new RectF(region.getBounds());
            rotateMatrix.mapRect(rect);
            cropMatrix.mapRect(rect);
            // The growth needed to fill cropRect's width is kept between 1 and 8; a face 50 wide
            // against a 460-wide frame gives 9.2, so the target becomes 400 wide, centred on the
            // image.
            float scale = cropRect.width() / rect.width();

            matrix = new Matrix();
            if (scale > 8) {
                RectF dstRect = new RectF(cropRect);
                dstRect.left = (imageWidth - rect.width() * 8) / 2;
                dstRect.right = (imageWidth + rect.width() * 8) / 2;
                matrix.setRectToRect(rect, dstRect, Matrix.ScaleToFit.CENTER);
            } else if (scale < 1) {
                // The target is the face's own size plus one pixel, centred horizontally on the
                // image and vertically on cropRect, so the face is not shrunk.
                RectF dstRect = new RectF(cropRect);
                dstRect.left = (imageWidth - rect.width() - 1) / 2;
                dstRect.right = (imageWidth + rect.width() + 1) / 2;
                dstRect.top = cropRect.centerY() - (rect.height() + 1) / 2;
                dstRect.bottom = cropRect.centerY() + (rect.height() + 1) / 2;
                matrix.setRectToRect(rect, dstRect, Matrix.ScaleToFit.CENTER);
            } else {
                // In range, the face fits cropRect, keeping its aspect ratio and centred.
                matrix.setRectToRect(rect, cropRect, Matrix.ScaleToFit.CENTER);
            }
        }

        return matrix;
    }

    /**
     * 找到从 startIndex 开始寻找第一个可见的人脸
     */
    public int findVisibleFace(int startIndex) {
        // Checks each index once in wrap order; with 3 faces and start 2, it tries 2, 0, then 1.
        for (int i = 0; i < faceHidden.length; i++) {
            startIndex = startIndex % faceData.getFaceCount();
            if (isFaceVisible(startIndex)) {
                return startIndex;
            }
            startIndex = startIndex + 1;
        }
        return startIndex;
    }
}
