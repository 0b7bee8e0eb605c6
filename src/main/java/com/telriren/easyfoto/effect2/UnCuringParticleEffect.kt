/*
 * Particle overlay from the particle/1100 material. Its opacity is reset from the shared
 * effectAlpha before the base filter renders each frame.
 */
package com.telriren.easyfoto.effect2

import com.telriren.easyfoto.effect.UnCuringResult

class UnCuringParticleEffect(private val unCuringResult: UnCuringResult) :
    FilterEffect("particle/1100") {

    override fun processFrame(
        inputFbo: Int,
        outputFbo: Int,
        inputTexture: Int,
        outputTexture: Int,
        outWidth: Int,
        outHeight: Int,
        flag: Boolean
    ): Int {
        mtEffectRender.setAlpha(unCuringResult.effectAlpha)
        return super.processFrame(
            inputFbo, outputFbo, inputTexture, outputTexture, outWidth, outHeight, flag
        )
    }

}
