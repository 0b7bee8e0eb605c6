package com.telriren.easyfoto.render

import com.telriren.easyfoto.effect2.FaceBeautyEffect

/**
 * 磨皮功能：强度 0..1，只有 0 时关闭。
 */
class SmoothProxy(configPath: String) : FaceBeautyEffect(configPath) {

    fun setStrength(strength: Float) {
        rtEffectRender.anattaParameter.apply {
            blurAlpha = strength
            blurSwitch = strength != 0f
        }
        rtEffectRender.flushAnattaParameter()
    }
}
