/*
 * Turns on the face beauty renderer's freckle and acne cleanup with a single flag. It works on one
 * face only and asks for face detection in onPrepare.
 */
package com.telriren.easyfoto.effect2

import com.elrovio.camera.newrender.recognize.FaceDetectResult

//祛斑功能
class AcneFleckProxy(configPath: String) : FaceBeautyEffect(configPath) {

    init {
        multiFaceEnabled = false
    }

    override fun onPrepare() {
        super.onPrepare()
        setRecognizerFlag(true, FaceDetectResult::class.java)
    }

    /** 是否启用祛斑 */
    var acneFleckEnabled = false
        set(value) {
            field = value
            rtEffectRender.anattaParameter.apply {
                fleckFlawSwitch = value
                // Both cleanup switches follow the one flag, and the strength is fixed at full, so
                // the flag alone decides the result; the flush sends the change to the renderer.
                acneCleanSwitch = fleckFlawSwitch
                acneCleanAlpha = 1f
            }
            rtEffectRender.flushAnattaParameter()
        }
}
