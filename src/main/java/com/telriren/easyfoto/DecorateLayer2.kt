/*
 * Draws the decoration bitmap through a copy of the box matrix, flipped horizontally about the
 * bounds' center when mirrored. When a layer is attached, drawing goes into an offscreen layer the
 * size of that layer's canvas, which is then restored.
 */
package com.telriren.easyfoto

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import com.telriren.easyfoto.layer.BaseLayer

open class DecorateLayer2(decorateImage: Bitmap) : DecorateOverlay(decorateImage) {
    var isMirrored = false
        private set
    protected val keepMinimumSize: Matrix = Matrix()
    val layoutIcons: Bitmap = decorateImage
    override fun onDrawBackground(canvas: Canvas) {
        val decor = decorateImage ?: return
        // Works on a copy so the mirror scale never alters the shared box matrix.
        keepMinimumSize.set(matrixBox.matrix)
        if (isMirrored) {
            keepMinimumSize.preScale(-1f, 1f, bounds.centerX(), bounds.centerY())
        }
        var saved = -1
        layer?.let { layer: BaseLayer ->
            saved = canvas.saveLayer(0f, 0f, layer.canvasWidth.toFloat(), layer.canvasHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        }
        canvas.concat(keepMinimumSize)
        canvas.drawBitmap(decor, 0f, 0f, paint)
        // saved stays -1 when no layer is attached, so there is nothing to restore.
        if (saved >= 0) {
            canvas.restoreToCount(saved)
        }
    }

    fun setMirrored(mirror: Boolean) {
        isMirrored = mirror
    }
}
