/*
 * Applies a brightness shader, with the shared UnCuringResult strength uploaded as its alpha
 * uniform on every frame.
 */
package com.telriren.easyfoto.effect2

import com.telriren.easyfoto.effect.UnCuringResult

/**
 * 亮度
 */
class StudioBrightnessFilter(private val lightResult: UnCuringResult) : FilterEffect("studio/brighteness") {

    override fun processFrame(textureId: Int, fboId: Int, srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, useFrontCamera: Boolean): Int {
        mtEffectRender.changeUniformValue(1001, "alpha", lightResult.effectAlpha, 1)
        return super.processFrame(textureId, fboId, srcWidth, srcHeight, dstWidth, dstHeight, useFrontCamera)
    }
}
