/*
 * Builds and paints the filled progress pill of an XSeekBar. updateShape rebuilds one closed Path
 * from the seek bar's progress position and height fraction, and draw only paints that cached
 * path. So updateShape must run before draw whenever progress or size changes.
 */
package com.elrovio.widget.part

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.elrovio.widget.SeekBarPart
import com.elrovio.widget.XSeekBar

/**
 * 进度值指示器
 */
class ProgressPart(seekBar: XSeekBar) : SeekBarPart(seekBar) {
    val path = Path()
    val startCapRect = RectF()
    val endCapRect = RectF()
    var progressHeight = seekBar.contentHeight.toFloat()

    override fun draw(canvas: Canvas) {
        if(seekBar.isProgressHidden()) {
            return
        }
        // With stroke enabled only the interior is filled; otherwise the progress paint also
        // strokes the edge.
        if(seekBar.isStrokeEnabled()) {
            seekBar.mProgressPaint.style = Paint.Style.FILL
        } else {
            seekBar.mProgressPaint.style = Paint.Style.FILL_AND_STROKE
        }
        canvas.drawPath(path, seekBar.mProgressPaint)
    }

    override fun updateShape(movingLeft : Boolean) {
        val left = if(seekBar.centerPointPercent == 0f) seekBar.paddingLeft + 3 * seekBar.strokeWidth else seekBar.centerPointPositionX
        // The fill spans from the anchor toward the thumb: with centerPointPositionX 200,
        // progressX 120 gives 120 to the anchor and progressX 260 gives the anchor to 260.
        val currentLeft = if(seekBar.progressX < seekBar.centerPointPositionX)  seekBar.progressX else left
        val currentRight = if(seekBar.progressX < seekBar.centerPointPositionX)  left else seekBar.progressX
        val progressHeight = seekBar.mSeekBarHeight
        val heightFraction = seekBar.getHeightFraction(seekBar.progress)
        // Interpolates between mSeekBarHeight and contentHeight; heights 10 and 40 at fraction 0.5
        // give 25.
        this.progressHeight = (seekBar.contentHeight - seekBar.mSeekBarHeight) * heightFraction + seekBar.mSeekBarHeight
        path.reset()
        path.moveTo(currentLeft + progressHeight, seekBar.customHeight / 2.0f - progressHeight / 2.0f)
        startCapRect.set(
            currentLeft,
            seekBar.customHeight / 2.0f - progressHeight / 2,
            currentLeft + progressHeight,
            seekBar.customHeight / 2.0f + progressHeight / 2.0f
        )
        // Sweeping -180 from 270 degrees runs from the top through the left edge to the bottom,
        // forming the left cap.
        path.arcTo(startCapRect, 270f, -180f, false)
        path.lineTo(
            currentRight - this.progressHeight,
            seekBar.customHeight / 2.0f + this.progressHeight / 2.0f
        )
        endCapRect.set(
            currentRight - this.progressHeight,
            seekBar.customHeight / 2.0f - this.progressHeight / 2.0f,
            currentRight,
            seekBar.customHeight / 2.0f + this.progressHeight / 2.0f
        )
        // Sweeping -180 from 90 degrees runs from the bottom through the right edge to the top,
        // and close joins back along the top.
        path.arcTo(endCapRect, 90f, -180f, false)
        path.close()
    }
}
