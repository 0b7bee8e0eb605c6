/*
 * Enlarges eyes on the current effect bitmap when a paint is confirmed. It passes the entity's
 * eyesRatio, enlargeRatio and radius to the native zoom routine, which works on that bitmap.
 */
package com.telriren.easyfoto.processor

import android.graphics.Bitmap
import com.renvozo.core.processor.EyeZoomProcessor
import com.telriren.easyfoto.layer.EyeEnlargeLayer

class EyeEnlargeProcessor: MaskEffectProcessor<EyeEnlargeLayer.EyesEnlargeEntity>() {
    override fun applyPaintConfirm(lastEffectBitmap: Bitmap, paint: EyeEnlargeLayer.EyesEnlargeEntity) {
        EyeZoomProcessor.renderProc(
            lastEffectBitmap,
            paint.eyesRatio,
            paint.enlargeRatio,
            paint.radius
        )
    }
}
