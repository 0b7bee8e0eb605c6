/*
 * Smooths fine wrinkles on the bitmap when a painted mask is confirmed, passing the mask and a
 * fixed value of 30 to the native processor.
 */
package com.telriren.easyfoto.processor

import android.graphics.Bitmap
import com.renvozo.core.processor.WrinkleSmoothProcessor

/**
 * 细纹美化
 * 细节纹理处理
 */
class WrinkleSmoothEffect : MaskEffectProcessor<Bitmap>(){

    override fun applyPaintConfirm(lastEffectBitmap: Bitmap, mask: Bitmap) {
        WrinkleSmoothProcessor.wrinkleSmooth(lastEffectBitmap, mask, 30)
    }


}
