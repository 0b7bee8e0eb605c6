/*
 * Turns a tap on the preview into one weighted focus and metering area in the camera's fixed -1000
 * to 1000 space. calculateFocusAreas builds a rectangle around the tap and maps it through
 * createInverseMatrix. It rounds the result, shifts it back inside the bounds and returns it as a
 * one-element list.
 */
package com.renvozo.library.camera.basecamera;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算对焦区域与测光区域
 */
public class FocusMeteringAreasCalculator {
    /**
     * 创建逆转矩阵. 坐标系转换
     *
     * @param isFacingFront 是否为前置摄像头
     * @param orientation   预览的旋转角度
     * @param previewWidth  预览宽度
     * @param previewHeight 预览高度
     * @return 该逆转矩阵 {@code Matrix}
     */
    private static Matrix createInverseMatrix(boolean isFacingFront, int orientation, int previewWidth, int previewHeight) {
        Matrix matrix = new Matrix();
        Matrix invert = new Matrix();

        //将（-1000,1000）等比例放大以匹配预览窗口大小.
        matrix.setScale(isFacingFront ? -1 : 1, 1);
        // The forward matrix takes camera coordinates to view pixels. It mirrors x for the front
        // camera, rotates, stretches the 2000-unit span to the preview size, then moves the origin
        // to the top-left.
        matrix.postRotate(orientation);
        matrix.postScale(previewWidth / 2000f, previewHeight / 2000f);
        matrix.postTranslate(previewWidth / 2f, previewHeight / 2f);

        //逆回来，以实际坐标参数。
        matrix.invert(invert);

        // Example, back camera, orientation 0, preview 1000x2000: the inverse subtracts (500,
        // 1000) and multiplies by (2, 1). A tap at the centre maps to (0, 0), and (1000, 2000)
        // maps to (1000, 1000).
        return invert;
    }

    /**
     * 计算对焦、测光区域，输出已经调整到 Camera 相同的系统中的区域
     *
     * @param screenX 点击焦点的屏幕坐标 x
     * @param screenY 点击焦点的屏幕坐标 y
     * @param displaySize 预览画面的宽高
     * @param focusSize 区域在 x 方向上的半径
     * @param meteringSize 区域在 y 方向上的半径
     * @param weight 权重
     * @param cameraInfo 相机信息
     * @return 调整后的区域
     */
    public static List<MTCamera.Area> calculateFocusAreas(int screenX, int screenY, Rect displaySize, int focusSize, int meteringSize, int weight, MTCamera.CameraInfo cameraInfo) {
        // Callers get null here, not an empty list.
        if (cameraInfo == null) {
            Logger.error("FocusMeteringAreasCalculator", "calculateFocusAreas cameraInfo is null!");
            return null;
        }
        // focusSize is the half-width and meteringSize the half-height of the view-space
        // rectangle.
        RectF rectF = new RectF();
        rectF.left = screenX - focusSize;
        rectF.top = screenY - meteringSize;
        rectF.right = screenX + focusSize;
        rectF.bottom = screenY + meteringSize;

        //计算对焦区域
        Rect focusArea = new Rect();

        Matrix matrix = createInverseMatrix("FRONT_FACING".equals(cameraInfo.getFacing()), cameraInfo.getOrientation(), displaySize.width(), displaySize.height());
        matrix.mapRect(rectF);
        rectF.round(focusArea);

        // 防止对焦区域超出屏幕范围
        Rect screenRect = new Rect(-1000, -1000, 1000, 1000);
        // The area is moved, not cropped, so its size is kept. Example: left -1100 and right -900
        // give fixL 100, and the area becomes -1000..-800.
        int fixL = 0, fixH = 0;
        if (focusArea.left < screenRect.left) {
            fixL = screenRect.left - focusArea.left;
        } else if (focusArea.right > screenRect.right) {
            fixL = screenRect.right - focusArea.right;
        }
        if (focusArea.top < screenRect.top) {
            fixH = screenRect.top - focusArea.top;
        } else if (focusArea.bottom > screenRect.bottom) {
            fixH = screenRect.bottom - focusArea.bottom;
        }
        focusArea.offset(fixL, fixH);

        List<MTCamera.Area> meteringAreas = new ArrayList<>();
        meteringAreas.add(new MTCamera.Area(weight, focusArea));
        return meteringAreas;
    }
}
