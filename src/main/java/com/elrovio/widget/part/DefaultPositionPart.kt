/*
 * Draws the default-position marker as a dot, with an optional outline, and hides it when
 * defaultProgress is 0. updateShape computes the dot's X, writes it back to
 * seekBar.defaultPositionX and caches it with the vertical midline in posX and posY. The setters
 * replace these cached values until the next updateShape.
 */
package com.elrovio.widget.part

import android.graphics.Canvas
import com.elrovio.widget.SeekBarPart
import com.elrovio.widget.XSeekBar

/**
 * 参考线/默认位置点
 */
class DefaultPositionPart(seekBar: XSeekBar) : SeekBarPart(seekBar) {


    private var posX = 0f

    fun setPosX(posX: Float) {
        this.posX = posX
    }

    fun getPosX() = posX

    private var posY = 0f

    fun getPosY() = posY

    fun setPosY(posY: Float) {
        this.posY = posY
    }

    /**
     *  绘制参考线位置
     */
    override fun draw(canvas: Canvas) {
        // A zero defaultProgress hides the marker entirely.
        if (seekBar.defaultProgress != 0) {
            canvas.drawCircle(
                posX, posY,
                seekBar.defaultRadius, seekBar.mProgressPaint
            )
            if (seekBar.isStrokeEnabled()) {
                // The outline circle is wider than the dot by strokeWidth.
                canvas.drawCircle(
                    posX, posY,
                    seekBar.defaultRadius + seekBar.strokeWidth, seekBar.mStrokePaint
                )
            }
        }
    }

    override fun updateShape(changed: Boolean) {
        // Example: barWidth 400, defaultPosition 0.5, paddingLeft 10, mThumbRadius 12, strokeWidth
        // 2 and defaultRadius 4 give 200 + 10 + 18 + 4 - 4 = 228.
        seekBar.defaultPositionX = seekBar.barWidth * seekBar.defaultPosition + seekBar.paddingLeft + (seekBar.defaultPosition + 1) * seekBar.mThumbRadius + 2 * seekBar.strokeWidth - seekBar.defaultRadius
        posX = seekBar.defaultPositionX
        posY = seekBar.customHeight / 2.0f
    }


}
