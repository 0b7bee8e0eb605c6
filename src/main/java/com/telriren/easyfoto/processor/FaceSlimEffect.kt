/*
 * Applies face slimming to the bitmap when a painted stroke is confirmed, passing the layer's slim
 * parameters to the native processor.
 */
package com.telriren.easyfoto.processor

import android.graphics.Bitmap
import com.renvozo.core.processor.FaceSlimProcessor
import com.telriren.easyfoto.layer.SlimLayer

class FaceSlimEffect : MaskEffectProcessor<SlimLayer.SlimParams>()  {
    override fun applyPaintConfirm(lastEffectBitmap: Bitmap, mask: SlimLayer.SlimParams) {
        val radius = mask.radius
        val amount = mask.strength
        val faceIndex = mask.centerX
        val faceRect = mask.centerY
        // Arguments go in the order radius, strength, centerY value, then centerX value.
        FaceSlimProcessor.renderProc(lastEffectBitmap, radius, amount, faceRect, faceIndex)
    }
}
