/*
 * Turns captured bitmaps and their face detection results into FaceFrame objects for the abstract
 * onFrameResult. Two capture callbacks, a and b, feed it. When enabled and paired are both true,
 * whichever bitmap arrives first is parked in a field, and the second builds a frame holding both
 * bitmaps with b's bitmap first. Otherwise each callback builds its own frame with the same bitmap
 * twice. Face data come from one reused FaceData instance.
 */
package com.telriren.twocamera.onefoto

import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceUtil
import com.renvozo.core.types.FaceData
import com.renvozo.mtlab.MTAiInterface.MTAiEngineResult
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult
import com.telriren.twocamera.onefoto.makeup.FaceFrame

/**
 * 人脸检测结果监听器抽象类。
 * 启用配对时，将两路回调的 Bitmap 配对，
 * 连同人脸数据封装为 [FaceFrame] 交给 [onFrameResult]。
 */
abstract class FaceResultListener : com.renvozo.library.renderarch.arch.input.AbsRenderManager.OnFrameCapturedListener {

    private var lastBitmap: Bitmap? = null
    private var cachedBitmap: Bitmap? = null
    private var faceData: FaceData? = null
    private var faceResult: MTFaceResult? = null



    private var enabled = true
    private var paired = true
    private var captureState: CaptureState? = null
    /**
     * The no-argument constructor keeps enabled and paired true and captureState null, so pairing
     * is on by default.
     */
    constructor()

    constructor(enabled: Boolean, paired: Boolean, captureState: CaptureState?) {
        this.captureState = captureState
        this.enabled = enabled
        this.paired = paired
    }

    override fun a(bitmap: Bitmap?, degree: Int, detectData: com.renvozo.library.j.a.s.a.CaptureResult?) {
        super.a(bitmap, degree, detectData)
        // When paired, b's face result is already stored in faceResult, so the frame built here
        // uses it and ignores a's detectData; the raw degree is passed unchanged, and only
        // lastBitmap is cleared afterwards.
        if (enabled && paired) {
            val previous = lastBitmap
            if (previous == null) {
                cachedBitmap = bitmap
                return
            }
            onFrameResult(FaceFrame(previous, bitmap, buildFaceData(faceResult), faceResult, degree))
            lastBitmap = null
        } else {
            // The entry under the MTAiEngineDetectorManager_mtai key is cast to MTAiEngineResult;
            // a missing entry or null detectData yields a frame with null face data.
            var result: MTFaceResult? = null
            if (detectData != null) {
                result = (detectData.detectionResults
                    ?.get("MTAiEngineDetectorManager_mtai") as MTAiEngineResult?)
                    ?.faceResult
            }
            onFrameResult(
                FaceFrame(
                    bitmap,
                    bitmap,
                    buildFaceData(result),
                    result,
                    degree
                )
            )
        }
    }

    override fun b(bitmap: Bitmap?, degree: Int, detectData: com.renvozo.library.j.a.s.a.CaptureResult?) {
        super.b(bitmap, degree, detectData)
        var result: MTFaceResult? = null
        if (detectData != null) {
            result = (detectData.detectionResults
                ?.get("MTAiEngineDetectorManager_mtai") as MTAiEngineResult?)
                ?.faceResult
        }

        // Adds 90 and wraps, so degree 270 gives 0 and degree 90 gives 180; this rotation goes
        // into every frame built from b.
        val rotation = (90 + degree) % 360
        if (enabled && paired) {
            faceResult = result
            val cached = cachedBitmap
            // If a has not cached a bitmap yet, b's bitmap waits in lastBitmap until a arrives.
            if (cached == null) {
                lastBitmap = bitmap
                return
            }
            onFrameResult(FaceFrame(bitmap, cached, buildFaceData(result), faceResult, rotation))
        } else {
            onFrameResult(FaceFrame(bitmap, bitmap, buildFaceData(result), result, rotation))
        }
    }

    /**
     * 人脸检测结果回调
     *
     * @param [frame] 人脸检测和匹配的结果
     */
    @WorkerThread
    abstract fun onFrameResult(frame: FaceFrame)


    /**
     * Each call refills the same FaceData object, so a frame's faceData shows the latest fill;
     * null input returns null and leaves the stored object untouched.
     */
    private fun buildFaceData(result: MTFaceResult?): FaceData? {
        if (result == null)
            return null
        if (faceData == null)
            faceData = FaceData()
        FaceUtil.fillFaceData(result, faceData!!)
        return faceData

    }


}
