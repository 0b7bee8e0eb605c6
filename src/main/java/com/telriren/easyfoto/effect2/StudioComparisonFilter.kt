/*
 * Applies a contrast shader. On each frame, its alpha uniform is set from the shared
 * UnCuringResult strength before drawing.
 */
package com.telriren.easyfoto.effect2

import com.telriren.easyfoto.effect.UnCuringResult

/**
 * 对比
 */
class StudioComparisonFilter(private val lightResult: UnCuringResult) : FilterEffect("studio/comparison") {

    override fun processFrame(
        textureId: Int,
        fboId: Int,
        srcWidth: Int,
        srcHeight: Int,
        dstWidth: Int,
        dstHeight: Int,
        useFrontCamera: Boolean
    ): Int {
        mtEffectRender.changeUniformValue(1001, "alpha", lightResult.effectAlpha, 1)
        return super.processFrame(textureId, fboId, srcWidth, srcHeight, dstWidth, dstHeight, useFrontCamera)
    }
}
