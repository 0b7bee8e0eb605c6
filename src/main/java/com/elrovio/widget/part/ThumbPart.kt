/*
 * Draws the thumb as a circle, with an optional outline, at the current progress X on the view's
 * vertical midline. updateShape caches that center from progressX and customHeight, and draw
 * paints it. The setters override the cached center until the next updateShape.
 */
package com.elrovio.widget.part

import android.graphics.Canvas
import com.elrovio.widget.SeekBarPart
import com.elrovio.widget.XSeekBar

/**
 * 进度条滑块的布置
 */
class ThumbPart(seekBar: XSeekBar) : SeekBarPart(seekBar) {

    private var centerX = 0f

    fun setCenterX(centerX: Float) {
        this.centerX = centerX
    }

    fun getCenterX() = centerX

    private var centerY = 0f

    fun getCenterY() = centerY

    fun setCenterY(centerY: Float) {
        this.centerY = centerY
    }


    override fun draw(canvas: Canvas) {
        //绘制滑块
        canvas.drawCircle(
            centerX,
            centerY, seekBar.mThumbRadius,
            seekBar.mProgressPaint
        )
        // The outline ring is larger than the thumb by strokeWidth and is painted after the fill.
        if (seekBar.isStrokeEnabled()) {
            canvas.drawCircle(
                centerX,
                centerY, seekBar.mThumbRadius + seekBar.strokeWidth,
                seekBar.mStrokePaint
            )
        }
    }


    /**
     * Recomputed on each shape update, so values from the setters last only until then.
     */
    override fun updateShape(changed: Boolean) {
        //滑块当前X值
        centerX = seekBar.progressX
        //Y始终等于 控件高度/2 即垂直居中
        centerY = seekBar.customHeight / 2f
    }

}
