/*
 * Sets teeth whitening strength on the beauty renderer. The input is scaled by TEETH_ALPHA_SCALE,
 * and the switch turns off at zero.
 */
package com.telriren.easyfoto.effect2

/**
 * 美牙功能
 */
class TeethWhiteProxy(configPath: String) : FaceBeautyEffect(configPath) {
    /**
     * 美牙强度
     */
    var effectAlpha = 0f
        set(value) {
            field = value
            rtEffectRender.anattaParameter.apply {
                // For example, an input of 0.4 becomes a renderer alpha of 0.6.
                whiteTeethAlpha = TEETH_ALPHA_SCALE * value
                whiteTeethSwitch = value != 0f
            }
            rtEffectRender.flushAnattaParameter()
        }

    companion object {
        //美牙强度的缩放系数
        const val TEETH_ALPHA_SCALE = 1.5f
    }
}
