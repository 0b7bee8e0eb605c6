/*
 * Draws the thumb as a circle, with an optional outline, that rises as it moves right so it tracks
 * a widening progress shape. updateShape takes X from progressX and derives Y from the thumb's
 * fraction of the bar width. draw paints the cached center, and the setters replace it until the
 * next update.
 */
package com.elrovio.widget.part

import android.graphics.Canvas
import com.elrovio.widget.SeekBarPart
import com.elrovio.widget.XSeekBar

class ThumbOffsetPart(seekBar: XSeekBar) : SeekBarPart(seekBar) {


    private var thumbX = 0f

    fun setThumbX(thumbX: Float) {
        this.thumbX = thumbX
    }

    fun getThumbX() = thumbX

    private var thumbY = 0f

    fun getThumbY() = thumbY

    fun setThumbY(thumbY: Float) {
        this.thumbY = thumbY
    }

    /**
     * 绘制滑块
     */
    override fun draw(canvas: Canvas) {
        //绘制滑块
        canvas.drawCircle(
            thumbX,
            thumbY, seekBar.mThumbRadius,
            seekBar.mProgressPaint
        )
        // The outline ring is larger than the thumb by strokeWidth and is drawn over the fill.
        if (seekBar.isStrokeEnabled()) {
            canvas.drawCircle(
                thumbX,
                thumbY, seekBar.mThumbRadius + seekBar.strokeWidth,
                seekBar.mStrokePaint
            )
        }
    }

    override fun updateShape(changed: Boolean) {
        //滑块当前X值
        thumbX = seekBar.progressX
        //滑块当前X值 / 控件宽度 = 当前进度值在整个进度中所占百分比
        var percent = (thumbX - seekBar.limitLeft) / seekBar.barWidth
        //我们希望滑块从 ctrHeight ~ ctrHeight对应进度滑动
        //那么滑块的Y坐标： 滑块可滑动的距离*当前进度百分比  = 当前进度下的滑块下移距离
        thumbY = seekBar.customHeight / 2f - (seekBar.contentHeight - seekBar.mSeekBarHeight) * percent / 2f
    }


}
