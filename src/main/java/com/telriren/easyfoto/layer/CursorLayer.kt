/*
 * Draws a round cursor that follows the finger: a half-transparent white disc with a solid white
 * outline. Down, move and up all move the center to the touch point, down and up also enable the
 * layer, and touch end disables it so TouchLayer.draw skips it. Radius and outline width are
 * stored unscaled and divided by containerScale at draw time.
 */
package com.telriren.easyfoto.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent
import com.renvozo.library.device.DeviceUtils

class CursorLayer(layer: BaseScrollLayer) : TouchLayer(layer) {

    private val fillPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            alpha = 128
            style = Paint.Style.FILL
        }
    private val strokePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            alpha = 255
            color = Color.WHITE
            style = Paint.Style.STROKE
        }
    private var radius = 0f
    private var strokeWidth = DeviceUtils.dipToPxFloatDefault(2f)
    private val center = PointF()

    fun setRadius(radius: Float) {
        this.radius = radius
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
    }

    /**
     * Returns the live paint object, so changes made by callers show up in the next draw.
     */
    fun getFillPaint(): Paint {
        return fillPaint
    }

    fun getCenter(): PointF {
        return center
    }

    fun getRadius(): Float {
        return radius
    }

    fun getStrokeWidth(): Float {
        return strokeWidth
    }


    override fun onTouchDown(x: Float, y: Float, motionEvent: MotionEvent) {
        center.set(x,y)
        isEnabled = true
    }

    override fun onTouchMove(x: Float, y: Float, motionEvent: MotionEvent) {
        center.set(x, y)
    }

    override fun onTouchUp(x: Float, y: Float, motionEvent: MotionEvent) {
        center.set(x, y)
        isEnabled = true
    }

    override fun onTouchEnd(x: Float, y: Float, firstFlag: Boolean, secondFlag: Boolean) {
        isEnabled = false
    }

    override fun onDraw(canvas: Canvas) {
        // Recomputed each draw so the outline tracks the current containerScale.
        strokePaint.strokeWidth = strokeWidth / layer.containerScale
        canvas.drawCircle(center.x, center.y, radius / layer.containerScale, fillPaint)
        canvas.drawCircle(center.x, center.y, radius / layer.containerScale, strokePaint)
    }
}
