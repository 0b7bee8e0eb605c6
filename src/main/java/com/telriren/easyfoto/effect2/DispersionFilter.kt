/*
 * Draws a dispersion filter whose strength and center come from a shared PivotEffectResult.
 */
package com.telriren.easyfoto.effect2

import com.telriren.easyfoto.effect.PivotEffectResult

/**
 * 色散效果
 */
class DispersionFilter(private val dispersionEffect: PivotEffectResult) : FilterEffect("dispersion/1101") {

    override fun processFrame(
        textureId: Int,
        fboId: Int,
        srcWidth: Int,
        srcHeight: Int,
        dstWidth: Int,
        dstHeight: Int,
        useFrontCamera: Boolean
    ): Int {
        // The strength and center are read again on every frame, so a change to the shared result
        // shows on the next frame.
        mtEffectRender.setDispersionStrength(dispersionEffect.strength)
        mtEffectRender.setDispersionCenter(dispersionEffect.center)
        return super.processFrame(textureId, fboId, srcWidth, srcHeight, dstWidth, dstHeight, useFrontCamera)
    }

}
