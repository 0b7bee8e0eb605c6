/*
 * Draws a small dot at the thumb's center when the thumb indicator is enabled. updateShape places
 * it at progressX on the vertical midline. The setters replace these values until the next
 * updateShape.
 */
package com.elrovio.widget.part

import android.graphics.Canvas
import com.elrovio.widget.SeekBarPart
import com.elrovio.widget.XSeekBar
import com.renvozo.library.device.DeviceUtils

class ThumbIndicatorPart(seekBar: XSeekBar) : SeekBarPart(seekBar) {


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

    /**
     * 绘制滑块原点
     */
    override fun draw(canvas: Canvas) {
        //绘制滑块指示点
        if (seekBar.isShowThumbIndicator()) {
            canvas.drawCircle(
                centerX, centerY,
                DeviceUtils.dipToPxFloatDefault(2.5f), seekBar.mThumbIndicatorPaint
            )
        }
    }

    override fun updateShape(changed: Boolean) {
        centerX = seekBar.progressX
        // The dot always stays on the vertical midline, unlike the offset variant.
        centerY = seekBar.customHeight / 2f
    }

}
