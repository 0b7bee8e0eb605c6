/*
 * Draws progress as a fixed-height rounded rectangle when the bar is not in dynamic-height mode.
 * updateShape spans the rectangle from the reference point to progressX, on whichever side the
 * thumb is, and caches it. draw fills the rectangle with the shared progress paint after setting
 * that paint's style.
 */
package com.elrovio.widget.part

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.SeekBarPart
import com.elrovio.widget.XSeekBar

/**
 * 以圆角矩形绘制当前进度
 */
class ProgressRectPart(seekBar: XSeekBar) : SeekBarPart(seekBar) {


    private val progressRect = RectF()

    override fun draw(canvas: Canvas) {
        //绘制当前进度条 - 矩形
        if (seekBar.isDynamicHeight()) {
            return
        }
        //描边模式下进度条只填充不描边
        if (seekBar.isStrokeEnabled()) {
            seekBar.mProgressPaint.style = Paint.Style.FILL
        } else {
            seekBar.mProgressPaint.style = Paint.Style.FILL_AND_STROKE
        }
        canvas.drawRoundRect(progressRect, 50f, 50f, seekBar.mProgressPaint)
    }

    fun getProgressRect() = progressRect

    override fun updateShape(changed: Boolean) {
        // 顺序 参考点 - 当前位置
        //progressX 小于中心点X时说明当前在参考点左侧，绘制 progressX 到参考点的矩形
        val limitStartPointX =
            if (seekBar.centerPointPercent == 0f) (seekBar.paddingLeft + 3 * seekBar.strokeWidth) else seekBar.centerPointPositionX
        val drawLeft =
            if (seekBar.progressX < seekBar.centerPointPositionX) seekBar.progressX else limitStartPointX
        val drawRight =
            if (seekBar.progressX < seekBar.centerPointPositionX) limitStartPointX else seekBar.progressX


        // The height is mSeekBarHeight, centered on the view's vertical midline.
        progressRect.set(
            drawLeft, seekBar.customHeight / 2f - seekBar.mSeekBarHeight / 2f,
            drawRight, seekBar.customHeight / 2f + seekBar.mSeekBarHeight / 2f
        )
        // Logs the rectangle on every shape update.
        ViewUtils2.log("${progressRect.toShortString()}")
    }

}
