/*
 * Holds one detection bitmap with its face result, and on demand builds GPU-side recognition
 * inputs from it: a landmark frame, a body-segmentation render target and a face-mask texture.
 * registerRenderers always passes the face data to a RecognizeProcessor, and builds and passes
 * each other input only when that recognizer type is enabled, reusing cached results. release
 * frees whatever was built and deletes the texture named by textureHolder.first, so it belongs on
 * the thread that owns the GL context.
 */
package com.telriren.easyfoto

import ai.body.AiEngineSegmentUtils
import android.graphics.Bitmap
import android.opengl.GLES20
import com.elrovio.camera.effect.RecognizeProcessor
import com.elrovio.camera.newrender.recognize.BitmapYuvFrame
import com.elrovio.camera.newrender.recognize.FaceDetectResult
import com.elrovio.camera.newrender.recognize.FaceRegionInfo
import com.elrovio.camera.newrender.recognize.GlTextureHolder
import com.elrovio.camera.newrender.recognize.RenderTarget
import com.elrovio.camera.newrender.recognize.TripleIntHolder
import com.elrovio.materialmanager.FaceMaskUtil
import com.renvozo.core.types.NativeBitmap
import com.telriren.fotoeditor.utils.opengl.TextureHelper

class RecognizeResults(
    var detectImage: Bitmap,
    var faceData: FaceDetectResult
) {
    var landmarks: BitmapYuvFrame? = null
    var segmentInfo: RenderTarget? = null
    var textureHolder: TripleIntHolder? = null
    var textureInfo: GlTextureHolder? = null

    /** 人脸区域：以检测图的大小为源 */
    val faceRegion = FaceRegionInfo().apply {
        sourceWidth = detectImage.width
        sourceHeight = detectImage.height
    }

    /** 分割蒙版的类型：0 为按颜色区分的蒙版（需转成透明度） */
    var maskType = 0

    /**
     * Builds the frame from detectImage and uploads it as a texture on the first call only; later
     * calls return the cached frame.
     */
    fun ensureLandmarks(): BitmapYuvFrame? {
        if (landmarks == null) {
            landmarks = BitmapYuvFrame().also {
                it.loadBitmap(detectImage)
                it.createTextureFromBitmap()
            }
        }
        return landmarks
    }

    /**
     * When segmentation returns null, it returns whatever segmentInfo already held, which may be
     * null. Otherwise the target takes the mask's size and a texture built with the mask count.
     */
    fun loadSegmentInfo(): RenderTarget? {
        val segImg = AiEngineSegmentUtils.getBodySegment(NativeBitmap.createBitmap(detectImage))
        if (segImg != null) {
            val segmentInfo = RenderTarget().apply {
                width = segImg.width
                height = segImg.height
            }
            val count = AiEngineSegmentUtils.getMaskCount(segImg)
            segmentInfo.createGlTexture(count)
            this.segmentInfo = segmentInfo
        }
        return this.segmentInfo
    }

    /**
     * As with segmentation, a null mask leaves the earlier textureInfo in place and returns it.
     */
    fun loadTextureInfo(): GlTextureHolder? {

        val faceMaskBitmap = FaceMaskUtil.applyFaceMask(detectImage)
        faceMaskBitmap?.let {
            val glTextureHolder = GlTextureHolder()
            glTextureHolder.width = it.width
            glTextureHolder.height = it.height
            glTextureHolder.setTexture(TextureHelper.createTexture(it))
            textureInfo = glTextureHolder
        }
        return textureInfo
    }

    /**
     * Inputs that fail to load are passed on as null.
     */
    fun registerRenderers(renderProxy: RecognizeProcessor) {
        renderProxy.setRecognizedValue(faceData, FaceDetectResult::class.java)
        if (renderProxy.isRecognizerEnabled(RenderTarget::class.java)) {
            renderProxy.setRecognizedValue(
                segmentInfo ?: loadSegmentInfo(),
                RenderTarget::class.java
            )
        }

        if (renderProxy.isRecognizerEnabled(GlTextureHolder::class.java)) {
            renderProxy.setRecognizedValue(
                textureInfo ?: loadTextureInfo(),
                GlTextureHolder::class.java
            )
        }

        if (renderProxy.isRecognizerEnabled(BitmapYuvFrame::class.java)) {
            renderProxy.setRecognizedValue(
                landmarks ?: ensureLandmarks(),
                BitmapYuvFrame::class.java
            )
        }
    }

    fun release() {
        landmarks?.releaseTexture()
        segmentInfo?.release()
        textureInfo?.release()
        if (textureHolder != null) {
            GLES20.glDeleteTextures(1, intArrayOf(textureHolder!!.first), 0)
        }
    }
}
