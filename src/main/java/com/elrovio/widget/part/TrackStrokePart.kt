/*
 * Draws the XSeekBar track as a rounded pill, inset from both sides by padding plus twice the
 * stroke width. updateShape rebuilds the cached path and picks cap heights according to whether
 * stroke is enabled. draw fills the path with the background paint, then strokes it when stroke is
 * enabled.
 */
package com.elrovio.widget.part

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import com.elrovio.widget.SeekBarPart
import com.elrovio.widget.XSeekBar

/**
 * 进度条轨道
 *
 *  绘制左右两端paddingLeft,paddingRight,strokeWidth
 */
class TrackStrokePart(seekBar: XSeekBar) : SeekBarPart(seekBar) {
    val path = Path()
    val startCapRect = RectF()
    val endCapRect = RectF()
    var shapeHeight = (seekBar.contentHeight + 2 * seekBar.strokeWidth).toFloat()

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, seekBar.mBackgroundPaint)

        if(seekBar.isStrokeEnabled()) {
            canvas.drawPath(path, seekBar.mStrokePaint)
        }
    }

    override fun updateShape(movingLeft : Boolean) {
        // With stroke enabled the left cap grows by one stroke width per side: mSeekBarHeight 10
        // and strokeWidth 2 give 14, otherwise 10.
        val progressHeight = if(seekBar.isStrokeEnabled())  seekBar.mSeekBarHeight + 2 * seekBar.strokeWidth else seekBar.mSeekBarHeight
        shapeHeight = if(seekBar.isStrokeEnabled()) seekBar.contentHeight + 2 * seekBar.strokeWidth else seekBar.contentHeight
        val leftX = seekBar.paddingLeft + 2 * seekBar.strokeWidth.toFloat()
        // rightX is an inset measured back from customWidth. The bottom line's end and the right
        // cap use shapeHeight, not the left cap's height.
        val rightX = seekBar.paddingRight + 2 * seekBar.strokeWidth.toFloat()
        path.reset()
        path.moveTo(leftX + progressHeight, seekBar.customHeight / 2.0f - progressHeight / 2.0f)
        startCapRect.set(
            leftX,
            seekBar.customHeight / 2.0f - progressHeight / 2.0f,
            leftX + progressHeight,
            seekBar.customHeight / 2.0f + progressHeight / 2.0f
        )
        // This counterclockwise half turn from top to bottom forms the left cap, and the arc from
        // 90 degrees below forms the right cap.
        path.arcTo(startCapRect, 270f, -180f, false)
        path.lineTo(
            seekBar.customWidth - rightX - shapeHeight,
            seekBar.customHeight / 2.0f + shapeHeight / 2.0f
        )
        endCapRect.set(
            seekBar.customWidth.toFloat() - rightX - shapeHeight,
            seekBar.customHeight / 2.0f - shapeHeight / 2.0f,
            seekBar.customWidth.toFloat() - rightX,
            seekBar.customHeight / 2.0f + shapeHeight / 2.0f
        )
        path.arcTo(endCapRect, 90f, -180f, false)
        path.close()
    }
}
