/*
 * Wraps a bitmap for rendering and caches two values derived from it on first request. One is face
 * region info, which falls back to a default covering the whole image. The other is a RenderFrame
 * that holds a downscaled copy of the pixels as both a byte array and a direct buffer.
 */
package com.telriren.easyfoto

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import com.elrovio.camera.newrender.recognize.FaceRegionInfo
import com.elrovio.util.common.BitmapBytes
import com.renvozo.library.k.e.BitmapUtils
import com.renvozo.library.renderarch.arch.data.b.RenderFrame
import java.nio.ByteBuffer

/**
 * ClassName: FrameData
 *
 */
class FrameData(var image: Bitmap) {
    private var recognizeInfo: FaceRegionInfo? = null
    var renderData: RenderFrame? = null

    val width: Int
        get() = image.width

    val height: Int
        get() = image.height

    /**
     * Returns the stored info without building the default, so null means nothing was set or built
     * yet.
     */
    fun peekRecognizeInfo(): FaceRegionInfo? = recognizeInfo

    fun getRecognizeInfo(): FaceRegionInfo {
        // The default covers the whole image and is stored from inside the apply block, so later
        // calls return the same object.
        return recognizeInfo ?: FaceRegionInfo().apply {
            displayRect = Rect(0, 0, image.width, image.height)
            cropRect = Rect(0, 0, image.width, image.height)
            normRect = RectF(0f, 0f, 1f, 1f)
            sourceWidth = 0
            sourceHeight = 0
            // Example: 1080x1440 gives 4320 on both sides and picks Point(4,3); 1000x1000 picks
            // Point(1,1); any other shape gets Point(16,9).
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
     * Built only once. Later changes to image do not rebuild it, and an empty RenderFrame is cached if BitmapUtils.scaleDownToFit
     * returns null.
     */
    fun prepareRenderData(): RenderFrame {
        if (null == renderData) {
            val frameData = RenderFrame()

            val scaledBitmap = BitmapUtils.scaleDownToFit(image, 640, 640)
            if (scaledBitmap != null) {
                val imageBytes = BitmapBytes.toByteArray(scaledBitmap)
                if (imageBytes != null) {
                    frameData.byteFrame.data = imageBytes
                    frameData.byteFrame.width = scaledBitmap.width
                    frameData.byteFrame.height = scaledBitmap.height
                    frameData.byteFrame.format = 1
                    frameData.orientation = 0
                    frameData.rotationDegrees = 0
                    frameData.hasByteFrame = true
                }

                // The buffer is sized from byteCount and filled from the scaled copy, whether or
                // not the byte-array branch above succeeded.
                val byteBuffer = ByteBuffer.allocateDirect(scaledBitmap.byteCount)
                scaledBitmap.copyPixelsToBuffer(byteBuffer)
                frameData.bufferFrame.buffer = byteBuffer
                frameData.bufferFrame.format = 1
                frameData.bufferFrame.width = scaledBitmap.width
                frameData.bufferFrame.height = scaledBitmap.height
                // The row stride counts 4 bytes per pixel, so a width of 480 gives 1920.
                frameData.bufferFrame.stride = scaledBitmap.width * 4
                frameData.bufferFrame.offset = 0
            }

            renderData = frameData
        }
        return renderData!!
    }
}
