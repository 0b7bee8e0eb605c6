/*
 * Removes dark eye circles from the current effect bitmap in place, using the brush bitmap as the
 * paint input.
 */
package com.telriren.easyfoto.processor

import android.graphics.Bitmap
import com.renvozo.core.processor.RemoveBlackEyeProcessor

class BlackEyeProcessor: MaskEffectProcessor<Bitmap>() {
    override fun applyPaintConfirm(lastEffectBitmap: Bitmap, paint: Bitmap) {
        RemoveBlackEyeProcessor.removeBlackEye(lastEffectBitmap, paint)
    }
}
