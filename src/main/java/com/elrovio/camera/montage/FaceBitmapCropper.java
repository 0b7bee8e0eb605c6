/*
 * Crops a NativeBitmap around the first detected face and scales it to size limits, keeping the
 * face result in step with the new image. When the face is under a quarter of the image height,
 * cropToFace first picks trims that keep 1.3 face heights above the face, 1.7 below, and a width
 * of up to three face heights centred on it. It then either scales a near-square crop of at least
 * 960 so its shorter side becomes 960, or caps width at 960 and height at 1280 and trims anything
 * taller than 3:4. Trims are kept in source pixels and applied in one ImageEditProcessor.cut and
 * FaceUtil.cropFaceResult call, followed by an optional scale. scaleDownToLimit works on its own,
 * shrinking the longest edge to 1280.
 */
package com.elrovio.camera.montage;

import android.graphics.Rect;
import android.graphics.RectF;

import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceUtil;
import com.renvozo.core.processor.ImageEditProcessor;
import com.renvozo.core.types.NativeBitmap;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;

/**
 * 根据人脸位置对底图进行裁剪和缩放
 */
public class FaceBitmapCropper {
    private static final String TAG = "y";
    /**
     * Used both as the width cap and as the target for the shorter side of near-square crops.
     */
    public static final int MAX_WIDTH = 960;
    public static final int TARGET_HEIGHT = 1280;

    public static final int NONE = -1;
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MIN_SIZE = 600;
    private static final int MAX_HEIGHT = 1280;
    private static final int TARGET_EDGE = 1280;
    /**
     * Face-height to image-height ratio below which the face-based trim runs; larger faces go
     * straight to the size limits.
     */
    private static final float MIN_FACE_RATIO = 0.25f;
    private static final float FACE_RATIO_LOW = 0.6f;
    private static final float FACE_RATIO_MID = 0.625f;

    /**
     * Margins are measured in face heights: for a face 100 px tall, 130 px are kept above it and
     * 170 px below.
     */
    private static final float TOP_MARGIN_RATIO = 1.3f;
    private static final float BOTTOM_MARGIN_RATIO = 1.7f;

    /**
     * 裁剪范围人脸整个都看的到，同时适当留出人脸周围部分
     */
    public static NativeBitmap cropToFace(NativeBitmap sourceBitmap, MTFaceResult mtFaceResult) {
        // Only faces[0] is used, and its faceBounds are read as fractions of the image size.
        float srcWidth = sourceBitmap.getWidth();
        float srcHeight = sourceBitmap.getHeight();
        RectF faceRectF = null;
        if (mtFaceResult != null && mtFaceResult.faces != null && mtFaceResult.faces.length > 0) {
            faceRectF = mtFaceResult.faces[0].faceBounds;
        }

        // With no face the bitmap comes back as it was, so mtFaceResult is non-null in every later
        // step.
        if (faceRectF == null) {
            //如果没有人脸，那么直接返回
            return sourceBitmap;
        }


        // Converts fractional bounds to pixels, e.g. left 0.4 on a 1000 px wide image gives 400.
        RectF newFaceRectF = new RectF(faceRectF.left * sourceBitmap.getWidth(), faceRectF.top * sourceBitmap.getHeight(),
                faceRectF.right * sourceBitmap.getWidth(), faceRectF.bottom * sourceBitmap.getHeight());
        float faceHeight = newFaceRectF.height();
        /**
         * 人脸比率
         */
        float faceRatio = faceHeight / sourceBitmap.getHeight();
        // Distances from the face's centre x to the left and right image edges, used to centre the
        // crop.
        float faceLeftWidth = newFaceRectF.centerX();
        float faceRightWidth = sourceBitmap.getWidth() - faceLeftWidth;
        Debug.debug(TAG, faceRatio + "  人脸比例");
        //top 裁剪的距离
        float top = 0;
        float left = 0;
        float bottom = 0;
        float right = 0;
        float cutWidth = srcWidth;
        float cutHeight = srcHeight;
        // Example: image height 2000, face top 600 and height 300 give ratio 0.15. Both margins
        // fit (600 ≥ 390 and 1100 ≥ 510), so top = 210, bottom = 590, and 1200 px are kept.
        if (faceRatio < MIN_FACE_RATIO) {
            if (newFaceRectF.top >= newFaceRectF.height() * TOP_MARGIN_RATIO
                    && (srcHeight - newFaceRectF.bottom) >= newFaceRectF.height() * BOTTOM_MARGIN_RATIO) {
                //人脸脸部上方和下方可以完整保留，不需要减少范围
                top = newFaceRectF.top - newFaceRectF.height() * TOP_MARGIN_RATIO;
                //从底下裁
                bottom = (srcHeight - newFaceRectF.bottom) - newFaceRectF.height() * BOTTOM_MARGIN_RATIO;
            } else if (newFaceRectF.top >= newFaceRectF.height() * TOP_MARGIN_RATIO) {
                //人脸顶部能完整保留，底下需要切掉安全区域
                //底部宽度不够时，尝试从顶部也裁剪掉一部分
                float cutBottomHeight = newFaceRectF.height() * BOTTOM_MARGIN_RATIO - (srcHeight - newFaceRectF.bottom);
                // The shortfall below is added to the top trim, so the kept band still spans 4
                // face heights (1.3 + 1 + 1.7), with the extra room above.
                top = newFaceRectF.top - newFaceRectF.height() * TOP_MARGIN_RATIO - cutBottomHeight;

                bottom = 0;// top裁掉切bottom+cutBottomHeight，bottom为0

            } else if ((srcHeight - newFaceRectF.bottom) >= newFaceRectF.height() * BOTTOM_MARGIN_RATIO) {
                //如果脸部下方是完整的，而上方是不完整的
                float cutTopHeight = newFaceRectF.height() * TOP_MARGIN_RATIO - newFaceRectF.top;

                // Mirror of the previous case: the shortfall above comes off the bottom trim
                // instead.
                bottom = (srcHeight - newFaceRectF.bottom) - newFaceRectF.height() * BOTTOM_MARGIN_RATIO - cutTopHeight;
                top = 0;
            }

            // When neither margin fits, top and bottom stay 0 and the full height is kept.
            float realTop = top + 0;
            //将顶部底部都确定以后，就可以知道裁剪后的中线
            cutHeight = srcHeight - top - bottom;
            // Example: a face 300 px tall on a 1500 px wide image gives a 900 px crop; if three
            // face heights do not exceed the face width, the full width is kept.
            cutWidth = Math.min(sourceBitmap.getWidth(), newFaceRectF.height() * 3);
            if (cutWidth <= newFaceRectF.width()) {
                cutWidth = srcWidth;
            }

            // Example with cutWidth 900 on 1500 px: if the face centre is at 200, only the right
            // side has 450 px of room, so left = 0 and right = 600. If neither side has room, both
            // stay 0.
            if (faceRightWidth >= (cutWidth / 2) && faceLeftWidth >= (cutWidth / 2)) {
                //左右都可以裁剪
                left = faceLeftWidth - (cutWidth / 2);
                right = faceRightWidth - (cutWidth / 2);
            } else if (faceRightWidth >= (cutWidth / 2)) {
                //仅右边可以裁剪
                left = 0;
                right = srcWidth - cutWidth;
            } else if (faceLeftWidth >= (cutWidth / 2)) {
                //仅左边可以裁剪
                left = srcWidth - cutWidth;
                right = 0;
            }

            float realLeft = left + 0;

            cutWidth = srcWidth - left - right;
            // Moves the face rect into the crop's coordinates so the later proportional trims
            // measure margins inside the crop.
            newFaceRectF.set(newFaceRectF.left - realLeft,
                    newFaceRectF.top - realTop,
                    newFaceRectF.right - realLeft,
                    newFaceRectF.bottom - realTop);
            newFaceRectF.centerX();
        }

        //原图宽高都不能大于960或者1280
        float rationWidth = cutWidth;
        float ratioHeight = cutHeight;
        float scales = 1.0f;
        // Example 1200x1150: the ratios are 0.8 and about 0.835, and the larger is taken, so the
        // height becomes 960 and the width about 1002. No width or height cap follows in this
        // branch.
        if (cutWidth >= MAX_WIDTH && cutHeight >= MAX_WIDTH && isSimilarAspect(cutWidth, cutHeight)) {
            //宽高比为1：1时，都调整到960
            float ratioWidth960 = (float) MAX_WIDTH / cutWidth;
            float ratioHeight960 = (float) MAX_WIDTH / cutHeight;
            float scale = ratioWidth960 >= ratioHeight960 ? ratioWidth960 : ratioHeight960;
            // scales 是变化量
            scales = 1.0f * scale;
            newFaceRectF.set(newFaceRectF.left * scale,
                    newFaceRectF.top * scale,
                    newFaceRectF.right * scale,
                    newFaceRectF.bottom * scale);
            newFaceRectF.centerX();
        } else {
            //高不能超过1280
            if (cutWidth > MAX_WIDTH && cutHeight > MAX_HEIGHT) {
                //如果高宽都超过，那么需要同时缩放
                float ratioWidth960 = (float) MAX_WIDTH / rationWidth;
                float ratioHeight960 = (float) MAX_HEIGHT / ratioHeight;
                float scale = (ratioWidth960 >= ratioHeight960 ? ratioWidth960 : ratioHeight960);
                scales = 1.0f * scale;
                rationWidth = rationWidth * scale;
                ratioHeight = ratioHeight * scale;
                newFaceRectF.set(newFaceRectF.left * scale,
                        newFaceRectF.top * scale,
                        newFaceRectF.right * scale,
                        newFaceRectF.bottom * scale);
                newFaceRectF.centerX();
            }

            //如果宽度不能超过960
            if (rationWidth > MAX_WIDTH) {
                float cutWidth1 = rationWidth - MAX_WIDTH;
                // The excess is split in proportion to the space left and right of the face, so
                // the face keeps its relative position. Example: excess 100 with margins 300 and
                // 100 takes 75 from the left and 25 from the right.
                float cutLeftWidth = cutWidth1 * newFaceRectF.left / ((rationWidth - newFaceRectF.right) + newFaceRectF.left);
                float cutRightWidth = cutWidth1 - cutLeftWidth;
                // Dividing by scales turns the scaled-pixel trim back into source pixels.
                left = left + cutLeftWidth / scales;
                right = right + cutRightWidth / scales;
                rationWidth = rationWidth - cutLeftWidth - cutRightWidth;
                newFaceRectF.set(newFaceRectF.left - cutLeftWidth,
                        newFaceRectF.top,
                        newFaceRectF.right - cutLeftWidth,
                        newFaceRectF.bottom);
                newFaceRectF.centerX();
            }

            //如果高度不能超过1280
            if (ratioHeight > MAX_HEIGHT) {
                float cutHeight1 = ratioHeight - MAX_HEIGHT;
                // The same proportional split as for width, using the space above and below the
                // face.
                float cutTopHeight = cutHeight1 * newFaceRectF.top / ((ratioHeight - newFaceRectF.bottom) + newFaceRectF.top);
                float cutBottomHeight = cutHeight1 - cutTopHeight;

                top = top + cutTopHeight / scales;
                bottom = bottom + cutBottomHeight / scales;
                ratioHeight = ratioHeight - cutTopHeight - cutBottomHeight;
                newFaceRectF.set(newFaceRectF.left,
                        newFaceRectF.top - cutTopHeight,
                        newFaceRectF.right,
                        newFaceRectF.bottom - cutTopHeight);
                newFaceRectF.centerX();
            }

            //如果高度大于宽度的 4/3，那么裁剪掉一部分保证一个3:4的比例
            if (ratioHeight / 4 > (rationWidth / 3)) {
                // Cuts the height down to width × 4/3. Example: 900x1600 loses 400.
                float cutHeight1 = ratioHeight - (rationWidth / 3) * 4;
                // Skips the cut when the height left would not exceed the face height.
                if ((ratioHeight - cutHeight1) <= newFaceRectF.height()) {
                    //如果要裁剪掉的范围高度已经被脸部占据，那么不再做处理
                    cutHeight1 = 0;
                }
                float cutTopHeight = cutHeight1 * newFaceRectF.top / ((ratioHeight - newFaceRectF.bottom) + newFaceRectF.top);
                float cutBottomHeight = cutHeight1 - cutTopHeight;

                top = top + cutTopHeight / scales;
                bottom = bottom + cutBottomHeight / scales;
                newFaceRectF.set(newFaceRectF.left,
                        newFaceRectF.top - cutTopHeight,
                        newFaceRectF.right,
                        newFaceRectF.bottom - cutTopHeight);
                newFaceRectF.centerX();
            }
        }


        // Bitmap and face result are touched only when some trim or scale applies.
        if (top != 0 || bottom != 0 || left != 0 || right != 0 || scales != 1.0f) {
            // The crop rectangle in source pixels, truncated to int.
            Rect faceRect = new Rect((int) (left), (int) (top), (int) (sourceBitmap.getWidth() - right), (int) (sourceBitmap.getHeight() - bottom));
            float sizeRatio = (float) mtFaceResult.size.width / (float) sourceBitmap.getWidth();
            RectF newMatrixFaceRect = new RectF(sizeRatio * faceRect.left / (float) sourceBitmap.getWidth(),
                    sizeRatio * faceRect.top / (float) sourceBitmap.getHeight(),
                    sizeRatio * faceRect.right / (float) sourceBitmap.getWidth(),
                    sizeRatio * faceRect.bottom / (float) sourceBitmap.getHeight());
            // Clamps the normalized crop rect before it is handed to FaceUtil.cropFaceResult.
            newMatrixFaceRect.left = Math.max(0, Math.min(sourceBitmap.getWidth(), newMatrixFaceRect.left));
            newMatrixFaceRect.right = Math.max(0, Math.min(sourceBitmap.getWidth(), newMatrixFaceRect.right));
            newMatrixFaceRect.top = Math.max(0, Math.min(sourceBitmap.getHeight(), newMatrixFaceRect.top));
            newMatrixFaceRect.bottom = Math.max(0, Math.min(sourceBitmap.getHeight(), newMatrixFaceRect.bottom));

            //image edit cut
            ImageEditProcessor.cut(sourceBitmap, new RectF(faceRect));
            FaceUtil.cropFaceResult(mtFaceResult, newMatrixFaceRect);
            // The face result size is scaled by the same factor as the bitmap. The source is
            // recycled, so callers must use only the returned bitmap.
            if (scales != 1.0f) {
                mtFaceResult.size.width *= scales;
                mtFaceResult.size.height *= scales;

                NativeBitmap bitmap = sourceBitmap.scale((int) (sourceBitmap.getWidth() * scales), (int) (sourceBitmap.getHeight() * scales));
                sourceBitmap.recycle();
                return bitmap;
            }

        }
        return sourceBitmap;
    }

    private static boolean isSimilarAspect(float cutWidth, float cutHeight) {
        // True when the height is within 5% of the width, e.g. width 1000 allows heights from 950
        // to 1050.
        return 0.95f * cutWidth <= cutHeight && cutHeight <= 1.05f * cutWidth;
    }


    //把最长边缩放到不超过 TARGET_EDGE
    public static NativeBitmap scaleDownToLimit(NativeBitmap sourceBitmap, MTFaceResult result) {
        float width = sourceBitmap.getWidth();
        float height = sourceBitmap.getHeight();
        float size = width >= height ? width : height;
        // Example 1920x1080: scale is about 0.667, giving 1280x720; result.size is scaled the same
        // way and truncated.
        if (size > TARGET_EDGE) {
            float scale = (float) TARGET_EDGE / size;
            if (result != null) {
                result.size.width = (int) (result.size.width * scale);
                result.size.height = (int) (result.size.height * scale);


            }
            NativeBitmap result1 = sourceBitmap.scale((int) (scale * width), (int) (scale * height));
            // The source is recycled only when a scaled copy is returned; otherwise the same
            // object comes back.
            sourceBitmap.recycle();
            return result1;

        } else {
            return sourceBitmap;
        }
    }
}
