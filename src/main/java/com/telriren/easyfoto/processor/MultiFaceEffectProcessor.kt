/*
 * Applies a recognition-based beauty effect when several faces are detected. On GL init, a face
 * count above one allocates multiFaceMidFBO. renderEachFace then applies the effect to every face
 * except the selected one, ping-ponging between two pooled temp FBOs, and stores the result in
 * that buffer. render then draws from the buffer into the destination through the proxy, after
 * faceIndex has been restored to the selected face. Setting selectFaceIndex queues a fresh
 * renderEachFace, and refreshSourceFbo copies new source pixels into the mid buffer.
 */
package com.telriren.easyfoto.processor

import com.elrovio.camera.newrender.recognize.FaceDetectResult
import com.elrovio.camera.newrender.recognize.FaceRegionInfo
import com.elrovio.camera.effect.RecognizeProcessor
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.TextureHelper

/**
 * 多人脸美颜的处理方式略微特殊
 * 主体方法是 renderEachFace
 */
abstract class MultiFaceEffectProcessor<R : RecognizeProcessor> constructor(renderProxy: R) :
    RenderProxyProcessor<R>(renderProxy) {
    var multiFaceMidFBO: FBOEntity? = null
    var selectFaceIndex = 0
        set(value) {
            field = value
            // The face index changes at once, but the re-render runs later on the GL queue. It is
            // skipped if the processor has been released by then.
            recognizeResults.faceData.faceIndex = selectFaceIndex
            multiFaceMidFBO?.let {
                queueEvent {
                    if (!isReleased) {
                        renderEachFace(srcFBOEntity, it)
                    }
                }
            }
        }


    override fun render(disFBO: FBOEntity) {
        if (multiFaceMidFBO != null)
            renderTo(multiFaceMidFBO!!, disFBOEntity, renderProxy)
        else
            super.render(disFBO)
    }

    override fun onGlResourceInit() {
        super.onGlResourceInit()
        renderProxy.setRecognizedValue(recognizeResults.faceData, FaceDetectResult::class.java)
        // With one face or none, multiFaceMidFBO stays null, render falls back to the base pass,
        // and selecting a face queues nothing.
        if (recognizeResults.faceData.faceCount > 1) {
            selectFaceIndex = recognizeResults.faceData.faceIndex
            multiFaceMidFBO = fboPool.getFBO(srcFBOEntity, "多人脸 onGlResourceInit")
        }
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        fboPool.recyclerFBO(multiFaceMidFBO)
    }


    /**
     *  传递多人脸信息，处理美颜效果。
     */
    fun renderEachFace(srcFBO: FBOEntity = srcFBOEntity, fboEntity: FBOEntity? = multiFaceMidFBO) {
        if (fboEntity == null) return
        renderProxy.setRecognizedValue(recognizeResults.faceRegion, FaceRegionInfo::class.java)
        renderProxy.setRecognizedValue(recognizeResults.faceData, FaceDetectResult::class.java)
        // Two same-sized buffers let each face read from one and write to the other; the source is
        // copied into the first.
        val handleTempFBOs = arrayOf(
            fboPool.getFBO(
                srcFBO.width,
                srcFBO.height,
                "MultiFace first"
            ),
            fboPool.getFBO(
                srcFBO.width,
                srcFBO.height,
                "MultiFace second"
            )
        )
        TextureHelper.copyFbo(srcFBO, handleTempFBOs[0])
        val selectHandleIndex: Int = recognizeResults.faceData.faceIndex
        val facesNumber: Int = recognizeResults.faceData.faceCount
        var handleTextureIndex = 0
        // For example, with 3 faces and face 1 selected, only faces 0 and 2 are processed here,
        // each on top of the previous result.
        for (i in 0 until facesNumber) {
            if (selectHandleIndex == i) continue
            // 这里可能不应该这样切换人脸
            recognizeResults.faceData.faceIndex = i
            updateParamsToRenderProxy(
                renderProxy, i,
                FBOEntity(handleTempFBOs[handleTextureIndex].textureId, handleTempFBOs[handleTextureIndex].fboId,
                    srcFBO.width, srcFBO.height, false
                )
            )
            renderProxy.setListener(recognizeListener)
            // processFrame returns the texture that holds its output. If that differs from the
            // input texture, the output is in the other buffer, so the index flips and the next
            // face reads from it.
            if (renderProxy.processFrame(handleTempFBOs[handleTextureIndex].fboId,
                    handleTempFBOs[1 - handleTextureIndex].fboId,
                    handleTempFBOs[handleTextureIndex].textureId,
                    handleTempFBOs[1 - handleTextureIndex].textureId,
                    srcFBO.width,
                    srcFBO.height,
                    true) !=
                handleTempFBOs[handleTextureIndex].textureId){
                handleTextureIndex = 1 - handleTextureIndex
            }


        }
        // Restoring the selected index means later passes see the selected face rather than the
        // last face looped over.
        recognizeResults.faceData.faceIndex = selectHandleIndex
        // The final result goes to the mid buffer, and then both temp FBOs are returned to the
        // pool.
        TextureHelper.copyFbo(handleTempFBOs[handleTextureIndex], fboEntity)
        fboPool.recyclerFBO(handleTempFBOs[1 - handleTextureIndex])
        fboPool.recyclerFBO(handleTempFBOs[handleTextureIndex])
    }

    override fun refreshSourceFbo(fboEntity: FBOEntity) {
        super.refreshSourceFbo(fboEntity)
        // This keeps the mid buffer in step with the new source before any per-face rendering.
        TextureHelper.copyFbo(fboEntity, multiFaceMidFBO)
    }

    abstract fun updateParamsToRenderProxy(
        renderProxy: R, faceIndex: Int, lastEffectFBOEntity: FBOEntity
    )


}
