/*
 * Draws a white dashed straight line from where a touch began to where it is now. Touch-down puts
 * both ends at the touch point, builds the dash pattern and sets isEnabled to true. Move and up
 * only update endPoint. Any scroll or scale change of the layer sets isEnabled to false.
 */
package com.telriren.easyfoto.layer

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent
import com.renvozo.library.device.DeviceUtils

class DashedLineLayer(layer: BaseScrollLayer) : TouchLayer(layer) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0xffffffff.toInt()
    }
    var strokeWidth = DeviceUtils.dipToPxFloat(1f)

    val startPoint = PointF()
    val endPoint = PointF()

    override fun onTouchDown(x: Float, y: Float, motionEvent: MotionEvent) {
        startPoint.set(x, y)
        endPoint.set(x, y)
        // The dashes and gaps are 10 divided by containerScale, fixed once per touch-down; at
        // scale 2 this gives 5-unit dashes and gaps. The phase offsets the pattern by 1.
        paint.pathEffect = DashPathEffect(
            floatArrayOf(
                10f / layer.containerScale,
                10f / layer.containerScale,
                10f / layer.containerScale,
                10f / layer.containerScale
            ),
            1f
        )
        isEnabled = true
    }

    override fun onTouchMove(x: Float, y: Float, motionEvent: MotionEvent) {
        endPoint.set(x, y)
    }

    override fun onTouchUp(x: Float, y: Float, motionEvent: MotionEvent) {
        endPoint.set(x, y)
    }

    override fun onLayerScrollChanged(x: Float, y: Float, scaleChanged: Boolean, translateChanged: Boolean) {
        isEnabled = false
    }

    override fun onDraw(canvas: Canvas) {
        // The width is recomputed on every draw from the current scale, unlike the dash pattern.
        paint.strokeWidth = strokeWidth / layer.containerScale
        val x = startPoint.x
        val y = startPoint.y
        canvas.drawLine(x, y, endPoint.x, endPoint.y, paint)
    }
}
