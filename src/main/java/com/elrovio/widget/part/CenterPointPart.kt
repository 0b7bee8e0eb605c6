/*
 * Draws the marker at the bar's center point as a small rounded rectangle, with an optional
 * outline. updateShape builds the marker rectangle from the center point's X, the view's vertical
 * midline and the configured point width and height. It also builds a copy grown by the stroke
 * width, then requests a redraw. draw only paints these cached rectangles, so new geometry shows
 * only after updateShape has run.
 */
package com.elrovio.widget.part

import android.graphics.Canvas
import android.graphics.RectF
import com.elrovio.widget.SeekBarPart
import com.elrovio.widget.XSeekBar

/**
 * 进度条中心点的绘制
 */
class CenterPointPart(seekBar: XSeekBar) : SeekBarPart(seekBar) {


    private val trackRect = RectF()

    private val strokeRect = RectF()

    /**
     * 绘制线段中心点矩形
     */
    override fun draw(canvas: Canvas) {
        //绘制分割点
        if (seekBar.isShowCenterPoint()) {
            canvas.drawRoundRect(trackRect, 50f, 50f, seekBar.mProgressPaint)
            if (seekBar.isStrokeEnabled()) {
                // The outline is painted after the fill so it sits on top of the marker.
                canvas.drawRoundRect(strokeRect, 50f, 50f, seekBar.mStrokePaint)
            }
        }
    }

    /**
     * 中间的圆角矩形尺寸根据 center point 的尺寸去设定
     */
    override fun updateShape(changed: Boolean) {
        val centerX = seekBar.centerPointPositionX
        val centerY: Float = seekBar.customHeight / 2.0f // 中线点
        val pointHeight = seekBar.mCenterPointHeight
        val pointWidth = seekBar.mCenterPointWidth
        // Example: centerX 200, width 8, height 20 and customHeight 60 give left 196, right 204,
        // top 20, bottom 40.
        val top = centerY - pointHeight / 2.0f
        val left = centerX - pointWidth / 2.0f
        val bottom = centerY + pointHeight / 2.0f
        val right = centerX + pointWidth / 2.0f
        trackRect.set(left, top, right, bottom)
        strokeRect.set(trackRect)
        // A negative inset grows the rectangle by strokeWidth on every side; with strokeWidth 2
        // the example becomes 194..206 by 18..42.
        strokeRect.inset(-seekBar.strokeWidth, -seekBar.strokeWidth)
        // Requests a redraw so the new rectangles appear.
        seekBar.invalidate()
    }

}
