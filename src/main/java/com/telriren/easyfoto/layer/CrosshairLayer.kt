/*
 * Draws a touch marker over a scrollable layer: a filled disc, a white ring and a short cross
 * centred on the finger. Touch down records the point and turns the marker on, and moves keep the
 * point on the finger. Lifting the finger, or any scroll or zoom of the parent layer, turns it off
 * again.
 */
package com.telriren.easyfoto.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent

import com.renvozo.library.device.DeviceUtils

class CrosshairLayer(layer: BaseScrollLayer) : TouchLayer(layer) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        alpha = 128
        style = Paint.Style.FILL
    }

    var strokeWidth = DeviceUtils.dipToPxFloat(2f)
    /**
     * Given in screen terms; onDraw divides it by containerScale, so the marker's size follows the
     * parent layer's scale.
     */
    var radius = 0f
    val point = PointF()
    override fun onTouchDown(x: Float, y: Float, motionEvent: MotionEvent) {
        point.set(x, y)
        isEnabled = true
    }

    override fun onTouchMove(x: Float, y: Float, motionEvent: MotionEvent) {
        point.set(x ,y)
    }

    override fun onTouchUp(x: Float, y: Float, motionEvent: MotionEvent) {
        point.set(x, y)
        isEnabled = false
    }

    override fun onLayerScrollChanged(
        scaleX: Float,
        scaleY: Float,
        zoomIn: Boolean,
        scrollChanged: Boolean
    ) {
        isEnabled = false
    }

    override fun onDraw(canvas: Canvas) {
        // Shadows the field with the scaled value; for example, radius 40 at containerScale 2
        // gives 20.
        val radius = radius / layer.containerScale
        paint.style = Paint.Style.FILL
        paint.color = 0x30000000
        canvas.drawCircle(point.x, point.y, radius, paint)
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        // The ring's width is scaled the same way as the radius, so it stays in proportion to the
        // disc.
        paint.strokeWidth = strokeWidth / layer.containerScale
        canvas.drawCircle(point.x, point.y, radius, paint)
        paint.style = Paint.Style.FILL
        paint.color = 0x80FFFFFF.toInt()
        // Each arm reaches half the radius either side of the point, so with a scaled radius of 20
        // the cross is 20 across.
        canvas.drawLine(point.x, point.y - radius / 2, point.x, point.y + radius / 2, paint)
        canvas.drawLine(point.x - radius / 2, point.y, point.x + radius / 2, point.y, paint)
    }
}
