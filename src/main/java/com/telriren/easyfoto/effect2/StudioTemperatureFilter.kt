/*
 * Applies a colour temperature shader, with its alpha uniform updated each frame from the shared
 * UnCuringResult strength.
 */
package com.telriren.easyfoto.effect2

import com.telriren.easyfoto.effect.UnCuringResult

/**
 * 色温
 */
class StudioTemperatureFilter(private val lightResult: UnCuringResult) : FilterEffect("studio/temperature") {

    override fun processFrame(textureId: Int, fboId: Int, srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, useFrontCamera: Boolean): Int {
        mtEffectRender.changeUniformValue(1001, "alpha", lightResult.effectAlpha, 1)
        return super.processFrame(textureId, fboId, srcWidth, srcHeight, dstWidth, dstHeight, useFrontCamera)
    }
}
