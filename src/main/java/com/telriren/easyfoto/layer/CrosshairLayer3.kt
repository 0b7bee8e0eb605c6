/*
 * Shows a circular crosshair at the touch-down point: a translucent dark disc, a dashed grey ring
 * and four short white tick marks. Touch-down records the center, rebuilds the dash pattern for
 * the current containerScale and enables the layer; touch end disables it, so TouchLayer.draw
 * skips it. This class does not move the center on move or up events, so it stays where the finger
 * first went down.
 */
package com.telriren.easyfoto.layer

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent
import com.renvozo.library.device.DeviceUtils

class CrosshairLayer3(layer: BaseScrollLayer) : TouchLayer(layer) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var radius: Float = 0f
    /**
     * Initial pattern is unscaled; it is rebuilt on every touch-down with the scale in effect at
     * that moment.
     */
    private var dashEffect = DashPathEffect(
        floatArrayOf(
            10f, 10f, 10f, 10f
        ), 1f
    )
    private var strokeWidth: Float = DeviceUtils.dipToPxFloatDefault(2f)
    private val center = PointF()

    fun setRadius(radius: Float) {
        this.radius = radius
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
    }

    fun getRadius(): Float {
        return radius
    }

    fun getStrokeWidth(): Float {
        return strokeWidth
    }


    fun getCenter(): PointF {
        return center
    }

    override fun onTouchDown(x: Float, y: Float, motionEvent: MotionEvent) {
        // Dividing each dash and gap by containerScale rescales them at touch-down; later scale
        // changes keep this pattern until the next touch-down.
        dashEffect = DashPathEffect(
            floatArrayOf(
                10f / layer.containerScale, 10f / layer.containerScale, 10f / layer.containerScale, 10f / layer.containerScale
            ), 1f
        )
        center.set(x, y)
        isEnabled = true
    }

    override fun onTouchEnd(x: Float, y: Float, firstFlag: Boolean, secondFlag: Boolean) {
        isEnabled = false
    }

    override fun onDraw(canvas: Canvas) {
        val pointX = center.x
        val pointY = center.y

        //绘制黑色半透明圆
        paint.style = Paint.Style.FILL
        paint.color = 0xFF000000.toInt()
        // Alpha is set after color because assigning color also replaces alpha with the color's
        // own alpha byte.
        paint.alpha = 50
        // The same paint draws all three shapes, so the dash effect left from the previous frame's
        // ring is removed before filling the disc.
        paint.pathEffect = null
        canvas.drawCircle(pointX, pointY, radius / layer.containerScale, paint)

        //绘制灰色圆形虚线框
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth / layer.containerScale
        paint.alpha = 150
        paint.color = 0XFFA9A9A9.toInt()
        paint.pathEffect = dashEffect
        canvas.drawCircle(pointX, pointY, radius / layer.containerScale, paint)

        //绘制白色圆心十字线
        paint.style = Paint.Style.STROKE
        paint.color = 0xFFFFFFFF.toInt()
        // Tick lines are one dip wide before scaling.
        paint.strokeWidth = DeviceUtils.dipToPxFloatDefault(1f) / layer.containerScale
        paint.alpha = 150
        // Ticks run from one third to two thirds of the scaled radius: radius 90 at scale 1 gives
        // segments from 30 to 60 px off center on each side.
        val r = radius / 3/layer.containerScale
        val r2 = 2 * r
        canvas.drawLine(pointX, pointY - r, pointX, pointY - r2, paint)
        canvas.drawLine(pointX, pointY + r, pointX, pointY + r2, paint)
        canvas.drawLine(pointX - r, pointY, pointX - r2, pointY, paint)
        canvas.drawLine(pointX + r, pointY, pointX + r2, pointY, paint)
    }
}
