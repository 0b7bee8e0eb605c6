/*
 * Outlines the full track of an XSeekBar as a rounded pill, inset on each side by padding plus
 * twice the stroke width. updateShape rebuilds the cached path from the seek bar's sizes. draw
 * fills that path with the background paint and, when stroke is enabled, traces it again with the
 * stroke paint.
 */
package com.elrovio.widget.part

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import com.elrovio.widget.SeekBarPart
import com.elrovio.widget.XSeekBar

/**
 * 进度条外边框
 *
 *  绘制左右两端paddingLeft,paddingRight,strokeWidth
 */
class TrackOutlinePart(seekBar: XSeekBar) : SeekBarPart(seekBar) {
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

    override fun updateShape(fromUser : Boolean) {
        // Cap thickness adds one stroke width above and below the bar: mSeekBarHeight 10 with
        // strokeWidth 2 gives 14.
        val progressHeight = seekBar.mSeekBarHeight + seekBar.strokeWidth * 2
        shapeHeight = (seekBar.contentHeight + 2 * seekBar.strokeWidth).toFloat()
        val leftX = seekBar.paddingLeft + seekBar.strokeWidth * 2
        path.reset()
        path.moveTo(leftX + progressHeight, seekBar.customHeight / 2.0f - progressHeight / 2.0f)
        startCapRect.set(leftX, seekBar.customHeight / 2.0f - progressHeight / 2.0f, leftX + progressHeight, seekBar.customHeight / 2.0f + progressHeight / 2.0f)
        path.arcTo(startCapRect, 270f, -180f, false)
        // The right end sits at customWidth minus paddingRight minus twice the stroke, for example
        // 500 - 20 - 4 = 476. The cap's width, shapeHeight, is taken off before that point.
        path.lineTo(seekBar.customWidth - seekBar.paddingRight - seekBar.strokeWidth * 2 - shapeHeight, seekBar.customHeight / 2.0f + progressHeight / 2.0f)
        endCapRect.set(seekBar.customWidth - seekBar.paddingRight - seekBar.strokeWidth * 2 - shapeHeight, seekBar.customHeight / 2.0f - (shapeHeight - progressHeight / 2.0f), seekBar.customWidth.toFloat() - seekBar.paddingRight - seekBar.strokeWidth * 2, seekBar.customHeight / 2.0f + progressHeight / 2.0f)
        path.arcTo(endCapRect, 90f, -180f, false)
        path.close()
    }
}
