package com.telriren.twocamera.onefoto

import android.graphics.Bitmap
import com.renvozo.library.renderarch.arch.input.AbsRenderManager
import com.telriren.twocamera.onefoto.bean.CaptureResultBean

/**
 * Gathers the frames of one capture from the render manager: a() brings the original frame,
 * b() the frame with effects. Once every frame asked for has come, [onFrameResult] gets them
 * together, once.
 */
abstract class ScreenShotTakenCallback(
    private val needOri: Boolean,
    private val needEffect: Boolean,
    private val takePictureInfo: TakePictureInfo?
) : AbsRenderManager.OnFrameCapturedListener() {

    private var oriBitmap: Bitmap? = null
    private var effectBitmap: Bitmap? = null
    private var oriArrived = false
    private var effectArrived = false
    private var orientation = 0
    private var delivered = false

    abstract fun onFrameResult(captureResultBean: CaptureResultBean)

    override fun a(bitmap: Bitmap?, orientation: Int, textureInfo: com.renvozo.library.j.a.s.a.CaptureResult?) {
        super.a(bitmap, orientation, textureInfo)
        oriBitmap = bitmap
        oriArrived = true
        this.orientation = orientation
        deliverIfComplete()
    }

    override fun b(bitmap: Bitmap?, orientation: Int, textureInfo: com.renvozo.library.j.a.s.a.CaptureResult?) {
        super.b(bitmap, orientation, textureInfo)
        effectBitmap = bitmap
        effectArrived = true
        this.orientation = orientation
        deliverIfComplete()
    }

    @Synchronized
    private fun deliverIfComplete() {
        if (delivered || (needOri && !oriArrived) || (needEffect && !effectArrived)) {
            return
        }
        delivered = true
        onFrameResult(CaptureResultBean(oriBitmap, effectBitmap, orientation, takePictureInfo))
    }
}
