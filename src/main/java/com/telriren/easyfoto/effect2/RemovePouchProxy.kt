/*
 * Removes eye bags and tear troughs together from one strength value. It asks for face detection
 * in onPrepare.
 */
package com.telriren.easyfoto.effect2

import com.elrovio.camera.newrender.recognize.FaceDetectResult

//祛泪沟功能
class RemovePouchProxy(configPath: String) : FaceBeautyEffect(configPath) {

    override fun onPrepare() {
        super.onPrepare()
        setRecognizerFlag(true, FaceDetectResult::class.java)
    }

    /**
     * 祛泪沟强度
     */
    var removeAlpha = 0f
        set(value) {
            field = value
            rtEffectRender.anattaParameter.apply {
                // Both features share the one value, and both switches turn off only when the
                // value is exactly zero.
                removePouchSwitch = value != 0f
                removePouchAlpha = value
                tearTroughSwitch = value != 0f
                tearTroughAlpha = value
            }
            rtEffectRender.flushAnattaParameter()
        }
}
