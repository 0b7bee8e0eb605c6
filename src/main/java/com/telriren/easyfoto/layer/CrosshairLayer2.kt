/*
 * Draws a crosshair marker at the last touch point: a translucent dark disc, a white ring over it,
 * and four short white ticks. The touch callbacks store the position in point, and onDraw reads
 * it. Touch-down sets isEnabled to true, and any scroll or scale change of the layer sets it to
 * false. The radius and stroke sizes are screen pixels, and onDraw divides them by
 * layer.containerScale.
 */
package com.telriren.easyfoto.layer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent
import com.renvozo.library.device.DeviceUtils

class CrosshairLayer2(layer: BaseScrollLayer) : TouchLayer(layer) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Defaults to 0, so the disc, ring and ticks all have zero size until a caller sets a radius.
     */
    var radius = 0f
    var strokeWidth = DeviceUtils.dipToPxFloat(2f)

    val point = PointF()

    override fun onTouchDown(x: Float, y: Float, motionEvent: MotionEvent) {
        point.set(x, y)
        isEnabled = true
    }

    override fun onTouchMove(x: Float, y: Float, motionEvent: MotionEvent) {
        point.set(x, y)
    }

    override fun onTouchUp(x: Float, y: Float, motionEvent: MotionEvent) {
        point.set(x, y)
    }

    override fun onLayerScrollChanged(x: Float, y: Float, scaleChanged: Boolean, translateChanged: Boolean) {
        isEnabled = false
    }

    override fun onDraw(canvas: Canvas) {
        val x = point.x
        val y = point.y
        // 画圆圈本身，分三步画实心圆填充，画一个画笔为白色的空心圆，再画十字
        // 画实心圆
        paint.style = Paint.Style.FILL
        // The colour is set before the alpha because setting a colour also replaces the alpha; the
        // 50 must come after it.
        paint.color = 0xff000000.toInt()
        paint.alpha = 50
        // Sizes are divided by layer.containerScale so the crosshair keeps the same on-screen size at any
        // zoom.
        canvas.drawCircle(x, y, radius / layer.containerScale, paint)

        // 画空心圆
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth / layer.containerScale
        paint.alpha = 255
        paint.color = 0xffffffff.toInt()
        canvas.drawCircle(x, y, radius / layer.containerScale, paint)

        // 画十字
        paint.style = Paint.Style.STROKE
        paint.color = 0xffffffff.toInt()
        paint.strokeWidth = DeviceUtils.dipToPxFloat(1f) / layer.containerScale
        paint.alpha = 150
        // The ticks run from one third to two thirds of the radius out from the centre. For
        // example, radius 30 at containerScale 1.5 gives offset1 = 6.67 and offset2 = 13.33.
        val offset1 = radius / 3 / layer.containerScale
        val offset2 = offset1 * 2
        // The ticks run above, below, left and right of the centre, leaving the middle third of
        // the disc open.
        canvas.drawLine(x, y - offset1, x, y - offset2, paint)
        canvas.drawLine(x, y + offset1, x, y + offset2, paint)
        canvas.drawLine(x - offset1, y, x - offset2, y, paint)
        canvas.drawLine(x + offset1, y, x + offset2, y, paint)
    }
}
