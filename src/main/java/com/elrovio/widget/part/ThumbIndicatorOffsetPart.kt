/*
 * Draws a small dot that follows the thumb along a rising slope when the thumb indicator is
 * enabled. updateShape takes X from progressX and lifts Y in proportion to how far the thumb is
 * across the bar. draw paints the cached point with a radius of 2.5 dp.
 */
package com.elrovio.widget.part

import android.graphics.Canvas
import com.elrovio.widget.SeekBarPart
import com.elrovio.widget.XSeekBar
import com.renvozo.library.device.DeviceUtils

class ThumbIndicatorOffsetPart(seekBar: XSeekBar) : SeekBarPart(seekBar) {


    private var indicatorX = 0f

    fun setIndicatorX(indicatorX: Float) {
        this.indicatorX = indicatorX
    }

    fun getIndicatorX() = indicatorX

    private var indicatorY = 0f

    fun getIndicatorY() = indicatorY

    fun setIndicatorY(indicatorY: Float) {
        this.indicatorY = indicatorY
    }

    override fun draw(canvas: Canvas) {
        //绘制滑块指示点
        if (seekBar.isShowThumbIndicator()) {
            canvas.drawCircle(
                indicatorX, indicatorY,
                DeviceUtils.dipToPxFloat(2.5f), seekBar.mThumbIndicatorPaint
            )
        }
    }

    override fun updateShape(changed: Boolean) {

        indicatorX = seekBar.progressX
        //滑块当前X值 / 控件宽度 = 当前进度值在整个进度中所占百分比
        var percent = (indicatorX - seekBar.limitLeft) / seekBar.barWidth
        //根据进度值计算当前Y值
        indicatorY = seekBar.customHeight / 2f - (seekBar.contentHeight - seekBar.mSeekBarHeight) * percent / 2
    }
}
