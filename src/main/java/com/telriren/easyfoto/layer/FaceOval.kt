/*
 * Builds, from one face's ratio landmarks, two short arcs of an oval around the face, and draws
 * either those arcs or a crop oval. The constructor pushes four landmark points outward, then
 * builds a rotation about their centre by the face's roll angle. It maps the points through the
 * inverse of that rotation to get the unrotated rectangle faceRectF. Drawing concatenates the
 * forward matrix so the oval appears rotated on the canvas. isInFaceRectF hit-tests with the same
 * inverse mapping, and isSelected switches the outline colour.
 */
package com.telriren.easyfoto.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import com.renvozo.core.types.FaceData
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.MatrixBox

class FaceOval(faceData: FaceData, index: Int, width: Float, height: Float) {
    val left = PointF()
    val right = PointF()
    val top = PointF()
    val bottom = PointF()

    val path = Path()

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        alpha = (0.2f * 255).toInt()
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    val cropPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    var angle = 0f

    private val faceRectF = RectF()

    var matrixBox = MatrixBox()
    /**
     * Until this is first assigned, strokePaint keeps the default Paint colour.
     */
    var isSelected = false
        set(value) {
            field = value
            if (value) {
                // This opaque colour also resets alpha to 255, undoing the 0.85 alpha set when
                // deselected.
                strokePaint.color = 0xFF0088E7.toInt()
            } else {
                strokePaint.color = 0xFFFFFFFF.toInt()
                strokePaint.alpha = (0.85f * 255).toInt()
            }
        }

    init {
        // The array holds x,y pairs, so landmark n sits at indices 2n and 2n+1, as
        // calculateFacePoint reads them.
        val faceLandmark = faceData.getFaceLandmarkRatioFloatArray(index, 2)
        // Each bound moves away from a second landmark: bottom by 20%, left and right by 5% (each
        // away from the other), and top by a full 100%.
        calculateFacePoint(bottom, faceLandmark, 16, 95, 0.2f)
        calculateFacePoint(left, faceLandmark, 0, 32, 0.05f)
        calculateFacePoint(right, faceLandmark, 32, 0, 0.05f)
        calculateFacePoint(top, faceLandmark, 71, 89, 1f)
        angle = faceData.getRollAngle(index)

        // The centre is in ratio units; it is scaled by width and height only when it is passed to
        // postRotate.
        val cx = (left.x + right.x) / 2
        val cy = (top.y + bottom.y) / 2

        matrixBox.reset()
        matrixBox.postRotate(angle, cx * width, cy * height)

        // 用 matrixBox 映射四个边界点，得到人脸矩形
        val leftMapped = floatArrayOf(left.x * width, left.y * height)
        // Rotating back by the roll angle yields an axis-aligned box. Only x is taken from the
        // left and right points and only y from the top and bottom points.
        matrixBox.calculateInvertMatrix().mapPoints(leftMapped)
        faceRectF.left = leftMapped[0]
        val rightMapped = floatArrayOf(right.x * width, right.y * height)
        matrixBox.calculateInvertMatrix().mapPoints(rightMapped)
        faceRectF.right = rightMapped[0]
        val topMapped = floatArrayOf(top.x * width, top.y * height)
        matrixBox.calculateInvertMatrix().mapPoints(topMapped)
        faceRectF.top = topMapped[1]
        val bottomMapped = floatArrayOf(bottom.x * width, bottom.y * height)
        matrixBox.calculateInvertMatrix().mapPoints(bottomMapped)
        faceRectF.bottom = bottomMapped[1]
        // With y pointing down and angles measured clockwise from 3 o'clock, these are the
        // lower-right (0–50°) and lower-left (130–180°) parts of the oval. The top and the bottom
        // gap (50–130°) stay undrawn.
        path.addArc(faceRectF, 0f, 50f)
        path.addArc(faceRectF, 130f, 50f)
    }

    /**
     * 获取人脸坐标点，facePoint是从faceData获取的人脸坐标点，targetIndex是需要计算的关键点编号，extendIndex是延伸的关键点编号，extendFactor是延伸的比例
     */
    private fun calculateFacePoint(pointF: PointF, facePoint: FloatArray, targetIndex: Int, extendIndex: Int, extendFactor: Float) {
        // Example: target (0.4, 0.6), extend (0.5, 0.5) and factor 0.2 give (0.38, 0.62), a point
        // 20% further from the extend point.
        val x = facePoint[targetIndex * 2] + (facePoint[targetIndex * 2] - facePoint[extendIndex * 2]) * extendFactor
        val y = facePoint[targetIndex * 2 + 1] + (facePoint[targetIndex * 2 + 1] - facePoint[extendIndex * 2 + 1]) * extendFactor
        pointF.set(x, y)
    }

    /**
     * Expects [x, y] in the same pixel space as width and height. The copy keeps the caller's
     * array unchanged.
     */
    fun isInFaceRectF(pointF: FloatArray): Boolean {
        val scratch = pointF.copyOf()
        matrixBox.calculateInvertMatrix().mapPoints(scratch)
        return faceRectF.contains(scratch[0], scratch[1])
    }

    /**
     * With a transparent source, SRC_IN writes alpha 0 inside the oval, clearing what was drawn
     * there.
     */
    fun drawCrop(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrixBox.matrix)
        canvas.drawOval(faceRectF, cropPaint)
        canvas.restore()
    }

    /**
     * First draws a 3dp stroke in 20% black, then a 2dp stroke on top, leaving a 0.5dp dark edge
     * on each side. Dividing by scale keeps both widths constant on screen.
     */
    fun drawOval(canvas: Canvas, scale: Float) {
        canvas.save()
        canvas.concat(matrixBox.matrix)
        paint.strokeWidth = shadowStrokeWidth / scale
        canvas.drawPath(path, paint)
        strokePaint.strokeWidth = strokeWidth / scale
        canvas.drawPath(path, strokePaint)
        canvas.restore()
    }

    companion object {
        val strokeWidth = DeviceUtils.dipToPxFloat(2f)
        val shadowStrokeWidth = DeviceUtils.dipToPxFloat(3f)
    }
}
