/*
 * Erases pen strokes marked by the brush bitmap. The current bitmap is wrapped as a native bitmap
 * and processed, and the native image replaces effectBitmap, which the base class then uploads.
 */
package com.telriren.easyfoto.processor

import android.graphics.Bitmap
import com.renvozo.core.processor.MteEliminatePenProcessor
import com.renvozo.core.types.NativeBitmap

class PenEliminateProcessor: MaskEffectProcessor<Bitmap>() {
    override fun applyPaintConfirm(lastEffectBitmap: Bitmap, paint: Bitmap) {
        val nativeBitmap = NativeBitmap.createBitmap(lastEffectBitmap)
        MteEliminatePenProcessor.eliminatePen(nativeBitmap, paint)
        effectBitmap = nativeBitmap.image
        nativeBitmap.recycle()
    }
}
