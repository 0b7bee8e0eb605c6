/*
 * Wraps the native real-time beauty renderer as a recognize processor. onPrepare initialises the
 * renderer, sets capture-frame mode, loads the beauty config from configPath and activates it.
 * onRenderDataChanged then feeds the current frame's pixel bytes and buffer, and processFrame
 * pushes the latest face detection and skin mask before rendering input to output. The renderer
 * and one reused face data object are shared across these calls, and release frees the renderer.
 */
package com.telriren.easyfoto.effect2

import com.elrovio.camera.effect.RecognizeProcessor
import com.elrovio.camera.newrender.recognize.BitmapYuvFrame
import com.elrovio.camera.newrender.recognize.FaceDetectResult
import com.renvozo.core.MTRtEffectFaceData
import com.renvozo.core.MTRtEffectRender
import com.renvozo.library.renderarch.arch.data.b.RenderFrame

open class FaceBeautyEffect(
    var configPath: String
) : RecognizeProcessor() {

    /**
     * Built at construction, before onPrepare has called init on it.
     */
    var rtEffectRender = MTRtEffectRender(
        MTRtEffectRender.MLabRtEffectType.MLabRtEffectType_EasyEditor,
        MTRtEffectRender.MTRTDevicePlatformType.Others
    )

    /**
     * Reused for every frame: applyFaceData overwrites it from the detection result and hands it
     * to the renderer.
     */
    private val faceData = MTRtEffectFaceData()

    //多人脸时是否将检测结果中的人脸索引设置给渲染器
    var multiFaceEnabled = true

    override fun onPrepare() {
        rtEffectRender.init()
        rtEffectRender.rtEffectConfig.frameType =
            MTRtEffectRender.MLabRtEffectFrameType.MLabRtEffectFrameType_CaptureFrame
        rtEffectRender.flushRtEffectConfig()
        rtEffectRender.loadBeautyConfig(configPath);
        rtEffectRender.activeEffect()
    }

    override fun onRenderDataChanged(renderData: RenderFrame?) {
        // Throws if renderData is null; pixel bytes and the byte buffer are each forwarded only
        // when non-null, so a frame can supply either or both.
        val frameData = renderData!!.byteFrame;
        frameData.data?.let {
            rtEffectRender.setImagePixelsData(
                it,
                0, frameData.width, frameData.height, frameData.width, frameData.format
            )
        }
        val textureObject = renderData.bufferFrame;

        textureObject.buffer?.let {
            rtEffectRender.setImageWithByteBuffer(
                it,
                1,
                textureObject.width,
                textureObject.height,
                textureObject.stride,
                textureObject.format
            );
        }
        rtEffectRender.setDeviceOrientation(0)
    }

    override fun release() {
        rtEffectRender.release()
    }

    override fun processFrame(
        inputFbo: Int,
        outputFbo: Int,
        inputTexture: Int,
        outputTexture: Int,
        outWidth: Int,
        outHeight: Int,
        flag: Boolean
    ): Int {
        // Both recognized values are read on every frame; when either is null, that step is
        // skipped and nothing new is sent to the renderer for it.
        val faceResult = getRecognizedValue(FaceDetectResult::class.java);
        applyFaceData(faceResult)
        val skinMysk = getRecognizedValue(BitmapYuvFrame::class.java);
        applySkinMask(skinMysk)
        return rtEffectRender.renderToTexture(
            inputFbo,
            inputTexture,
            outputFbo,
            outputTexture,
            outWidth,
            outHeight
        )
    }

    fun applyFaceData(faceResult: FaceDetectResult?) {
        if (faceResult != null) {
            // The face index is set only when multi-face is enabled, there is more than one face,
            // and a face data list exists; otherwise the renderer's current index is left as is.
            // Face data is still applied for every non-null result.
            if (multiFaceEnabled && faceResult.getFaceCount() > 1 && faceResult.hasFaceDataList()) {
                rtEffectRender.faceIndex =
                    faceResult.getFaceIndex();
            }
            faceResult.applyToRtEffect(faceData, false);
            rtEffectRender.setFaceData(faceData);
        }
    }

    /**
     * Points the renderer at the mask texture and its size, flushes that, then also passes the
     * mask's YUV buffer as external skin-mask data.
     */
    private fun applySkinMask(maskResult: BitmapYuvFrame?) {
        if (maskResult != null) {
            val textureRt = rtEffectRender.rtEffectMaskTexture;
            textureRt.skinMaskTexture = maskResult.textureId
            textureRt.skinMaskTextureWidth = maskResult.width;
            textureRt.skinMaskTextureHeight = maskResult.height;
            rtEffectRender.flushRtEffectMaskTexture();
            rtEffectRender.setExternalData(
                maskResult.yuvBuffer,
                maskResult.width,
                maskResult.height,
                MTRtEffectRender.RtEffectExternDataType.kExternDataType_SkinMask
            );
        }
    }
}
