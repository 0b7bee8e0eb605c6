/*
 * Builds a smoothed freehand path from touch moves over a scrollable layer. Each move after the
 * first adds a quadratic curve whose control point is the previous touch and whose end is the
 * midpoint to the new touch. Lifting the finger ends the stroke, and any scroll or zoom of the
 * parent layer clears the whole path.
 */
package com.telriren.easyfoto.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent

class PenPathLayer(layer: BaseScrollLayer) : TouchLayer(layer) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    var strokeWidth = 0f

    private val path = Path()
    private val lastPoint = PointF()
    /**
     * True until the first move of a stroke, which only starts a new subpath and sets lastPoint.
     */
    private var strokeStart = true
    override fun onTouchMove(x: Float, y: Float, motionEvent: MotionEvent) {
        if (strokeStart) {
            strokeStart = false
            path.moveTo(x, y)
            lastPoint.set(x, y)
            return
        }
        // With lastPoint (0,0) and a move to (10,4), the curve bends toward (0,0) and ends at
        // (5,2).
        path.quadTo(
            lastPoint.x,
            lastPoint.y,
            (lastPoint.x + x) / 2,
            (lastPoint.y + y) / 2
        )
        lastPoint.set(x, y)
    }

    override fun onLayerScrollChanged(
        scaleX: Float,
        scaleY: Float,
        zoomIn: Boolean,
        scrollChanged: Boolean
    ) {
        path.reset()
    }

    override fun onTouchUp(x: Float, y: Float, motionEvent: MotionEvent) {
        // Starts a fresh subpath at the lift point so the next stroke is not joined to this one.
        path.moveTo(x, y)
        lastPoint.set(x, y)
        strokeStart = true
    }

    override fun onDraw(canvas: Canvas) {
        // Doubled, then divided by the parent's scale; strokeWidth 10 at containerScale 2 gives
        // 10.
        paint.strokeWidth = strokeWidth * 2 / layer.containerScale
        canvas.drawPath(path, paint)
    }

}
