/*
 * Records a freehand brush path from touch callbacks and draws it, or a single dot, onto a canvas.
 * Down and up events start a new subpath at the touch point, moves extend it with curves smoothed
 * through midpoints, and touch end clears it. Stroke mode paints the whole path; fill mode paints
 * only a circle at the last touched point.
 */
package com.telriren.easyfoto.layer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.view.MotionEvent

class BrushLayer(layer: BaseScrollLayer) : TouchLayer(layer) {

    private var size = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var isStroke = true
    private val path = Path()
    /**
     * Last touch point, used as the curve control point for the next move and as the dot center in
     * fill mode.
     */
    private val lastPoint = PointF()

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
    }

    fun setSize(size: Float) {
        this.size = size
    }

    fun setStroke(stroke: Boolean) {
        isStroke = stroke
        if (stroke) {
            paint.style = Paint.Style.STROKE
        } else {
            paint.style = Paint.Style.FILL
        }
    }

    fun getPaint(): Paint {
        return paint
    }

    fun getSize(): Float {
        return size
    }

    fun isStroke(): Boolean {
        return isStroke
    }

    override fun onTouchEnd(x: Float, y: Float, firstFlag: Boolean, secondFlag: Boolean) {
        // Clears the stroke so the next touch starts an empty path.
        path.reset()
    }

    override fun onTouchUp(x: Float, y: Float, motionEvent: MotionEvent) {
        path.moveTo(x, y)
        lastPoint.set(x, y)
    }

    override fun onTouchDown(x: Float, y: Float, motionEvent: MotionEvent) {
        path.moveTo(x, y)
        lastPoint.set(x, y)
    }

    override fun onTouchMove(x: Float, y: Float, motionEvent: MotionEvent) {
        // Curves toward the midpoint of the last and new points: last (0,0) and new (10,4) gives
        // control (0,0) and end (5,2).
        path.quadTo(lastPoint.x, lastPoint.y, (lastPoint.x + x) / 2, (lastPoint.y + y) / 2)
        lastPoint.set(x, y)
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    override fun onDraw(canvas: Canvas) {
        if (isStroke) {
            // Width is twice size, matching the fill circle's diameter: size 8 and containerScale
            // 2 give width 8, and the circle radius would be 4.
            paint.strokeWidth = 2 * size / layer.containerScale
            canvas.drawPath(path, paint)
        } else {
            canvas.drawCircle(lastPoint.x, lastPoint.y, size / layer.containerScale, paint)
        }
    }
}
