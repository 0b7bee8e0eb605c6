/*
 * Brightens the eyes of a detected face on the CPU inside the FBO effect chain, at full strength.
 */
package com.telriren.easyfoto.effect2

import com.elrovio.camera.newrender.recognize.FaceDetectResult
import com.renvozo.core.processor.EyeBrightProcessor
import com.renvozo.core.types.NativeBitmap
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.TextureHelper

/**
 * 提亮眼睛
 */
class AutoBrightEyeFilter(srcWidth: Int,srcHeight:Int) : FboEffect(srcWidth,srcHeight) {

    override fun blend(srcFBOEntity: FBOEntity, disFBOEntity: FBOEntity) {
        // With no face detection result, nothing is drawn. Otherwise the source FBO is read into a
        // native bitmap, which is brightened around the current face's eye points, uploaded again,
        // and recycled.
        getRecognizedValue(FaceDetectResult::class.java)?.let {
            val bitmap = NativeBitmap.createBitmap(TextureHelper.fboToBitmap(srcFBOEntity))
            EyeBrightProcessor.autoBrightEyeOstu(bitmap,it.currentFaceData,it.createInterPoint(),1f)
            TextureHelper.bitmapToFbo(bitmap.image,maxEffectFBOEntity)
            bitmap.recycle()
        }
    }
}
