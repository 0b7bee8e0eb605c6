/*
 * Builds and fills a progress shape whose right end grows taller as progress increases; it draws
 * only in dynamic-height mode. updateShape picks the left and right edges relative to the center
 * point. It sizes the right end by progress and rebuilds progressPath from a left semicircle, a
 * bottom edge and a right arc. draw sets the shared paint style and fills that cached path.
 */
package com.elrovio.widget.part

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.elrovio.widget.SeekBarPart
import com.elrovio.widget.XSeekBar

class ProgressFillPart(parent: XSeekBar):SeekBarPart(parent) {

    private val progressPath = Path()

    private val leftArcRect = RectF()

    private val rightArcRect = RectF()

    /**
     * Starts as the parent's value; every updateShape overwrites it with the height for the
     * current progress.
     */
    private var contentHeight = parent.contentHeight

    fun getLeftArcRect() = leftArcRect

    fun getProgressPath() = progressPath

    fun getContentHeight2() = contentHeight

    fun getRightArcRect() = rightArcRect


    fun setContentHeight(contentHeight: Float) {
        this.contentHeight = contentHeight
    }

    override fun draw(canvas: Canvas) {
        // Mirrors ProgressRectPart, which draws only when the bar is not in dynamic-height mode.
        if (!seekBar.isDynamicHeight()) {
            return
        }
        //描边模式下进度条只填充不描边
        if (seekBar.isStrokeEnabled()) {
            // The style is set on the shared progress paint, so it stays in effect for any part
            // that draws with that paint afterwards.
            seekBar.mProgressPaint.style = Paint.Style.FILL
        } else {
            seekBar.mProgressPaint.style = Paint.Style.FILL_AND_STROKE
        }
        //绘制当前进度条
        canvas.drawPath(progressPath, seekBar.mProgressPaint)
    }

    override fun updateShape(changed: Boolean) {
        val limitStartPointX =
            if (seekBar.centerPointPercent == 0f) (seekBar.paddingLeft + seekBar.strokeWidth) else seekBar.centerPointPositionX
        // Left of the center point, the shape runs from progressX to the center; otherwise it runs
        // from the center, or from the padded start when centerPointPercent is 0, to progressX.
        val viewBLeft = if (seekBar.progressX < seekBar.centerPointPositionX) seekBar.progressX else limitStartPointX
        val viewBRight = if (seekBar.progressX < seekBar.centerPointPositionX) limitStartPointX else seekBar.progressX
        //进度条圆弧直径
        val viewBR = if (seekBar.isStrokeEnabled()) seekBar.mSeekBarHeight else seekBar.mSeekBarHeight + 2 * seekBar.strokeWidth
        val progressPercent = seekBar.progressToPercent(seekBar.progress)
        //右端高度随进度从进度条高度增长到 contentHeight
        contentHeight = viewBR + (seekBar.contentHeight - viewBR) * progressPercent
        progressPath.reset()
        val centerY = seekBar.customHeight / 2f
        //起始点在圆角所在矩形偏上的位置
        progressPath.moveTo(viewBLeft + viewBR, centerY - viewBR / 2)
        //逆时针绘制
        leftArcRect.set(
            viewBLeft, centerY - viewBR / 2,
            viewBLeft + viewBR, centerY + viewBR / 2
        )
        // Sweeping -180° from 270° (the top) goes counter-clockwise through the left side to the
        // bottom, forming the rounded left cap; false keeps the arc joined to the current point.
        progressPath.arcTo(leftArcRect, 270F, -180F, false)
        progressPath.lineTo(viewBRight - contentHeight, centerY + viewBR / 2)
        rightArcRect.set(
            viewBRight - contentHeight, centerY - (contentHeight - viewBR / 2),
            viewBRight, centerY + viewBR / 2
        )
        // The arc runs from the bottom (90°) through the right side to the top; close then draws a
        // straight edge back to the starting point at the top-left.
        progressPath.arcTo(rightArcRect, 90F, -180F, false)
        progressPath.close()
    }

}
