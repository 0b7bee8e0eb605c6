/*
 * Sets the renderer's strong-light suppression strength, with face detection requested in
 * onPrepare.
 */
package com.telriren.easyfoto.effect2

import com.elrovio.camera.newrender.recognize.FaceDetectResult

/**
 *    "抗强光"功能
 */
class ShadowLightProxy(configPath: String) : FaceBeautyEffect(configPath) {

    override fun onPrepare() {
        super.onPrepare()
        setRecognizerFlag(true, FaceDetectResult::class.java)
    }

    /** 抗强光强度，设置时总会开启抗强光 */
    var shadowLightAlpha = 0f

        set(value) {
            field = value
            rtEffectRender.anattaParameter.apply {
                shadowLightAlpha = value
                // The switch is set on every assignment, so even a value of 0 leaves the feature
                // switched on.
                shadowLightSwitch = true
            }
            rtEffectRender.flushAnattaParameter()
        }
}
