/*
 * Enlarges the head through MTHeadScale. The face detection result is bound on every frame before
 * drawing, with headScaleAmount as the strength.
 */
package com.telriren.easyfoto.effect2

import com.elrovio.camera.newrender.recognize.FaceDetectResult
import com.elrovio.camera.effect.RecognizeProcessor
import com.renvozo.core.MTRtEffectFaceData
import com.renvozo.core.facelift.MTHeadScale

/**
 * 大头功能
 */
class HeadScaleProxy : RecognizeProcessor() {

    /**
     * 大头调整
     */
    var headScaleAmount = 0f
    private val headScale = MTHeadScale()

    private val faceData = MTRtEffectFaceData()

    /**
     * This must run before the first processFrame; release frees the native object.
     */
    override fun onPrepare() {
        headScale.init()
        headScale.setHeadScale(1)
        headScale.setGroupfieMode(1)
    }

    override fun release() {
        headScale.release()
    }

    override fun processFrame(textureId: Int, fboId: Int, srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, useFrontCamera: Boolean): Int {
        // The scale amount is read on every call, so setting headScaleAmount takes effect on the
        // next frame.
        bindFaceData(getRecognizedValue(FaceDetectResult::class.java))
        return headScale.drawFrame(srcWidth, srcHeight,
                textureId, fboId,
                dstWidth, dstHeight,
                headScaleAmount)
    }


    private fun bindFaceData(faceResult: FaceDetectResult?) {
        // With no detection result the binding is skipped, and headScale keeps whatever face data
        // it was last given.
        if (faceResult == null) return

        // The one faceData object is reused and filled again on each frame, rather than a new one
        // being made each time.
        faceResult.applyToRtEffect(faceData, false)
        headScale.also {
            it.setAssignFaceIndex(faceResult.faceIndex)
            it.setFaceData(faceData)
        }
    }

}
