package com.telriren.easyfoto

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import com.elrovio.camera.newrender.recognize.FaceRegionInfo
import com.elrovio.util.common.BitmapBytes
import com.renvozo.library.k.e.BitmapUtils
import com.renvozo.library.renderarch.arch.data.b.d_2
import java.nio.ByteBuffer

/**
 * ClassName: FrameData
 *
 */
class FrameData(var image: Bitmap) {
    private var recognizeInfo: FaceRegionInfo? = null
    var renderData: d_2? = null

    val width: Int
        get() = image.width

    val height: Int
        get() = image.height

    fun peekRecognizeInfo(): FaceRegionInfo? = recognizeInfo

    /**
     * The fallback covers the whole image and is stored, so later calls return the same instance.
     */
    fun getRecognizeInfo(): FaceRegionInfo {
        return recognizeInfo ?: FaceRegionInfo().apply {
            displayRect = Rect(0, 0, image.width, image.height)
            cropRect = Rect(0, 0, image.width, image.height)
            normRect = RectF(0f, 0f, 1f, 1f)
            sourceWidth = 0
            sourceHeight = 0
            // For example, 3000x4000 gives (4,3), and a square image gives (1,1). Every other
            // shape falls back to (16,9).
            center = if (image.width * 4 == image.height * 3) {
                Point(4, 3)
            } else if (image.width == image.height) {
                Point(1, 1)
            } else {
                Point(16, 9)
            }
            recognizeInfo = this
        }
    }

    fun setRecognizeInfo(info: FaceRegionInfo?) {
        recognizeInfo = info
    }

    /**
     * Built only once. Later changes to image do not rebuild it, and an empty d_2 is cached if BitmapUtils.scaleDownToFit
     * returns null.
     */
    fun prepareRenderData(): d_2 {
        if (null == renderData) {
            val frameData = d_2()

            val scaledBitmap = BitmapUtils.scaleDownToFit(image, 640, 640)
            if (scaledBitmap != null) {
                val imageBytes = BitmapBytes.toByteArray(scaledBitmap)
                // The byte fields are filled only when the conversion succeeds. The buffer fields
                // below are filled regardless.
                if (imageBytes != null) {
                    frameData.e.a = imageBytes
                    frameData.e.b = scaledBitmap.width
                    frameData.e.c = scaledBitmap.height
                    frameData.e.f = 1
                    frameData.c = 0
                    frameData.b = 0
                    frameData.a = true
                }

                val byteBuffer = ByteBuffer.allocateDirect(scaledBitmap.byteCount)
                scaledBitmap.copyPixelsToBuffer(byteBuffer)
                frameData.f.a = byteBuffer
                frameData.f.f = 1
                frameData.f.b = scaledBitmap.width
                frameData.f.c = scaledBitmap.height
                // The row stride is width*4. For example, 640 pixels wide gives 2560.
                frameData.f.d = scaledBitmap.width * 4
                frameData.f.e = 0
            }

            renderData = frameData
        }
        return renderData!!
    }
}
