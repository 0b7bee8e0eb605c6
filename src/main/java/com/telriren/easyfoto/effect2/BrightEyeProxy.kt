/*
 * Exposes eye brightening as one strength value; setting it to zero turns the renderer's switch
 * off.
 */
package com.telriren.easyfoto.effect2

//提亮眼睛功能
class BrightEyeProxy(configPath: String) : FaceBeautyEffect(configPath) {

    var brightEyeAlpha = 0f
        set(value) {
            field = value
            rtEffectRender.anattaParameter.apply {
                brightEyeAlpha = value
                brightEyeSwitch = value != 0f
            }
            rtEffectRender.flushAnattaParameter()
        }
}
