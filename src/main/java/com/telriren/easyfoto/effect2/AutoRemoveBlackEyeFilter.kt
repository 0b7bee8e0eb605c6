/*
 * Automatically lightens dark circles under the eyes of a detected face, working on a CPU bitmap
 * copy of the frame.
 */
package com.telriren.easyfoto.effect2

import com.elrovio.camera.newrender.recognize.FaceDetectResult
import com.renvozo.core.processor.RemoveBlackEyeProcessor
import com.renvozo.core.types.NativeBitmap
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.TextureHelper

/**
 * 自动去黑眼圈
 */
class AutoRemoveBlackEyeFilter(srcWidth: Int,srcHeight:Int) : FboEffect(srcWidth,srcHeight) {
    override fun blend(srcFBOEntity: FBOEntity, disFBOEntity: FBOEntity) {
        // With no face detection result, the destination FBO is left as it is. Otherwise the
        // source is read back, processed at full strength with the face data and its interpolated
        // points, written into disFBOEntity, and the native bitmap is recycled.
        getRecognizedValue(FaceDetectResult::class.java)?.let {
            val bitmap = NativeBitmap.createBitmap(TextureHelper.fboToBitmap(srcFBOEntity))
            RemoveBlackEyeProcessor.autoRemoveBlackEye(bitmap,it.currentFaceData,it.createInterPoint(),1f)
            TextureHelper.bitmapToFbo(bitmap.image,disFBOEntity)
            bitmap.recycle()
        }
    }
}
