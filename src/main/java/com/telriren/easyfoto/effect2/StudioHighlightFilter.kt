/*
 * Applies a highlight shader that receives the shared strength with its sign flipped, so positive
 * input becomes negative alpha.
 */
package com.telriren.easyfoto.effect2

import com.telriren.easyfoto.effect.UnCuringResult

/**
 * 高光
 */
class StudioHighlightFilter(private val lightResult: UnCuringResult) : FilterEffect("studio/highlight") {

    override fun processFrame(textureId: Int, fboId: Int, srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, useFrontCamera: Boolean): Int {
        mtEffectRender.changeUniformValue(1001, "alpha", -lightResult.effectAlpha, 1)
        return super.processFrame(textureId, fboId, srcWidth, srcHeight, dstWidth, dstHeight, useFrontCamera)
    }
}
