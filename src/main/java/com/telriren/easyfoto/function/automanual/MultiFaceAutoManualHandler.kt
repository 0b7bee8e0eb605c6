/*
 * Saves and restores a MultiFaceEffectProcessor. createState snapshots srcFBOEntity as autoEffect
 * and disFBOEntity as autoOrigin. applyState copies autoOrigin back and re-renders the faces.
 * renderFbo also mirrors the incoming FBO into multiFaceMidFBO.
 */
package com.telriren.easyfoto.function.automanual

import com.telriren.easyfoto.BitmapSlot
import com.telriren.easyfoto.CacheEntry
import com.telriren.easyfoto.processor.MultiFaceEffectProcessor
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.TextureHelper

open class MultiFaceAutoManualHandler(var autoProcessor: MultiFaceEffectProcessor<*>) : AutoManualBaseHandler(autoProcessor) {

    override fun applyState(autoManualState: CacheEntry) {
        autoManualState.autoOrigin?.resolveBitmap()?.let {

            // 先还原原图
            TextureHelper.copyTexture(it, autoProcessor.disFBOEntity)
        }
        //还原完成后，如果中转FBO非空，重新渲染每张人脸
        autoProcessor.multiFaceMidFBO.let {
            if (it != null) {
                autoProcessor.renderEachFace()
            }
        }
    }

    override fun createState(): CacheEntry {
        val state = CacheEntry()
        state.autoEffect = BitmapSlot(autoProcessor.srcFBOEntity.toBitmap())
        state.autoOrigin = BitmapSlot(autoProcessor.disFBOEntity.toBitmap())
        return state
    }

    override fun renderFbo(fboEntity: FBOEntity) {
        super.renderFbo(fboEntity)
        autoProcessor.multiFaceMidFBO?.let {
            // Skips the copy when the incoming FBO is the mid FBO itself, and a null mid FBO means
            // no copy is made.
            if (fboEntity!=it)
                TextureHelper.copyTexture(fboEntity,it)
        }
    }
}
