/*
 * Applies a fade shader, with its alpha uniform set each frame from the shared UnCuringResult
 * strength.
 */
package com.telriren.easyfoto.effect2

import com.telriren.easyfoto.effect.UnCuringResult

/**
 * 褪色
 */
class StudioFadeFilter(private val lightResult: UnCuringResult) : FilterEffect("studio/fade") {

    override fun processFrame(textureId: Int, fboId: Int, srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, useFrontCamera: Boolean): Int {
        mtEffectRender.changeUniformValue(1001, "alpha", lightResult.effectAlpha, 1)
        return super.processFrame(textureId, fboId, srcWidth, srcHeight, dstWidth, dstHeight, useFrontCamera)
    }
}
