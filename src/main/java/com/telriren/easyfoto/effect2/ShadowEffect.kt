/*
 * Shadow filter from the studio/shadow material. Its strength follows effectAlpha on each frame,
 * and at prepare time a shadow/highlight mask computed from the current frame image is uploaded as
 * the filter's maskTexture input.
 */
package com.telriren.easyfoto.effect2

import com.renvozo.core.processor.EnhanceProcessor
import com.renvozo.core.types.NativeBitmap
import com.telriren.easyfoto.FrameData
import com.telriren.easyfoto.effect.UnCuringResult
import com.telriren.filters.utils.TextureUtils

class ShadowEffect(private val unCuringResult: UnCuringResult) :
    FilterEffect("studio/shadow") {

    override fun processFrame(
        inputFbo: Int,
        outputFbo: Int,
        inputTexture: Int,
        outputTexture: Int,
        outWidth: Int,
        outHeight: Int,
        flag: Boolean
    ): Int {
        // Set on every frame, so strength changes apply without preparing again.
        mtEffectRender.changeUniformValue(
            1001,
            "alpha",
            unCuringResult.effectAlpha,
            1
        )
        return super.processFrame(
            inputFbo, outputFbo, inputTexture, outputTexture, outWidth, outHeight, flag
        )
    }

    override fun onPrepare() {
        super.onPrepare()
        // Runs only when frame data was recognized before onPrepare; otherwise no mask is
        // attached. The mask bitmap and the native copy of the image are recycled after the
        // texture is created.
        getRecognizedValue(FrameData::class.java)?.let {
            val inputBitmap = NativeBitmap.createBitmap(it.image)
            EnhanceProcessor.getShadowHighLightMask(inputBitmap, 30)?.apply {
                val maskTextureId = TextureUtils.createTexture(this.image, true)
                mtEffectRender.setInputCustomMask("maskTexture", maskTextureId)
                this.recycle()
                inputBitmap.recycle()
            }

        }
    }
}
