/*
 * Drives the face-beauty renderer's anatta parameters from a single strength value, with
 * multi-face index selection turned off.
 */
package com.telriren.easyfoto.effect2

class AnattaEffect(configPath: String) : FaceBeautyEffect(configPath) {

    init {
        multiFaceEnabled = false
    }

    var strength = 0f
        set(value) {
            field = value;
            val anattaParameter = rtEffectRender.anattaParameter;
            anattaParameter.blurAlpha = 0.8f * field
            anattaParameter.blurSwitch = true
            anattaParameter.faceColorAlpha = 0.5f * field
            anattaParameter.faceColorSwitch = true
            anattaParameter.autoContrastAlpha = field
            anattaParameter.sharpenAlpha = 0.2f * field
            rtEffectRender.flushAnattaParameter()

        }
}
