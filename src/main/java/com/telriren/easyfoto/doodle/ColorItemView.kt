/*
 * Draws a round color swatch whose diameter is the view's width, with a different look depending
 * on whether the view is selected. setFillColor stores the color and asks for a redraw.
 */
package com.telriren.easyfoto.doodle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.elrovio.util.ResourceUtils
import com.renvozo.library.device.DeviceUtils
import com.seltezo.R

class ColorItemView(ctx: Context, attrs: AttributeSet) : View(ctx, attrs) {


    private val paint: Paint = Paint().apply {
        isAntiAlias = true
    }
    private var fillColor = 0
    private val ringWidth = DeviceUtils.dipToPxFloatDefault(0.5f)
    private val strokeWidth = DeviceUtils.dipToPxFloatDefault(3.0f)

    override fun onDraw(canvas: Canvas) {
        // The shared Paint must be reset here because the selected branch leaves it set to stroke
        // style with a nonzero width.
        paint.strokeWidth = 0.0f
        paint.style = Paint.Style.FILL
        if (isSelected) {
            paint.color = fillColor
            canvas.drawCircle(width / 2f, height / 2f, width / 2f, paint)
            // For a 100px-wide view where 3dp is 3px, radius is 47, the white disc is 46.5, and
            // the inner color disc is 43.
            val radius = width / 2f - strokeWidth
            // This draws a translucent dark band, strokeWidth wide, over the outer color edge.
            paint.color = 0x33000000
            canvas.drawCircle(width / 2f, height / 2f, radius, paint)
            paint.color = ResourceUtils.getColor(R.color.white)
            canvas.drawCircle(width / 2f, height / 2f, radius - ringWidth, paint)
            paint.color = fillColor
            canvas.drawCircle(
                    width / 2f,
                    height / 2f,
                    radius - ringWidth - strokeWidth - ringWidth,
                    paint
            )
            paint.color = 0x33000000
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = ringWidth
            // This radius equals the inner disc's radius, so the thin outline traces its edge.
            canvas.drawCircle(width / 2f, height / 2f, radius - ringWidth * 2 - strokeWidth, paint)
        } else {
            // -0x1 is opaque white in ARGB. The fill drawn next is inset by ringWidth, which
            // leaves a thin white rim.
            paint.color = -0x1
            canvas.drawCircle(width / 2f, height / 2f, width / 2f, paint)
            paint.color = fillColor
            canvas.drawCircle(width / 2f, height / 2f, width / 2f - ringWidth, paint)
        }
    }

    fun setFillColor(color: Int) {
        fillColor = color
        invalidate()
    }

}
