/*
 * Saturation filter from the studio/saturation material, whose strength follows the shared
 * result's effectAlpha.
 */
package com.telriren.easyfoto.effect2

import com.telriren.easyfoto.effect.UnCuringResult

class SaturationEffect(private val unCuringResult: UnCuringResult) :
    FilterEffect("studio/saturation") {

    override fun processFrame(
        inputFbo: Int,
        outputFbo: Int,
        inputTexture: Int,
        outputTexture: Int,
        outWidth: Int,
        outHeight: Int,
        flag: Boolean
    ): Int {
        // Re-sent before every render, so a changed effectAlpha shows on the next frame without
        // reloading the material.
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

}
