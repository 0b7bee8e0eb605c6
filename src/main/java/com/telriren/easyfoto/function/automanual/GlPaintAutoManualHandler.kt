package com.telriren.easyfoto.function.automanual

import com.telriren.easyfoto.BitmapSlot
import com.telriren.easyfoto.CacheEntry
import com.telriren.easyfoto.layer.PaintMaskLayer
import com.telriren.easyfoto.processor.GLPaintProcessor
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.TextureHelper

abstract class GlPaintAutoManualHandler(
    private val glPaintProcessor: GLPaintProcessor,
    var paintLayer: PaintMaskLayer? = null
) : AutoManualHandler(glPaintProcessor) {

    override fun renderState(autoManualState: CacheEntry) {
        // retained picks autoEffect as the source, otherwise manualOrigin; if that bitmap is
        // missing, disFBOEntity keeps its content.
        if (autoManualState.retained) {
            autoManualState.autoEffect?.resolveBitmap()?.let {
                TextureHelper.copyTexture(it, glPaintProcessor.disFBOEntity)
            }
        }else{
            autoManualState.manualOrigin?.resolveBitmap()?.let {
                TextureHelper.copyTexture(it, glPaintProcessor.disFBOEntity)
            }
        }
        // Runs in both cases, even when nothing was copied.
        renderFboPair(glPaintProcessor.disFBOEntity, glPaintProcessor.maxEffectFBOEntity)
    }

    abstract fun renderFboPair(disFBOEntity: FBOEntity, maxEffectFBO: FBOEntity)

    override fun renderFbo(fboEntity: FBOEntity) {
        super.renderFbo(fboEntity)
        // Gets fboEntity itself, not disFBOEntity, as the first FBO, after the base copy has run.
        renderFboPair(fboEntity, glPaintProcessor.maxEffectFBOEntity)
    }

    override fun createState(): CacheEntry {
        val state = CacheEntry()
        // Snapshots both the output and the paint FBO, so applyState can restore the painted layer
        // on its own; the mask is a mutable copy, so later strokes do not change the saved entry.
        state.manualOrigin = BitmapSlot(glPaintProcessor.disFBOEntity.toBitmap())
        state.manualEffect = BitmapSlot(glPaintProcessor.paintPathProgram.maskFBO.toBitmap())
        paintLayer?.let {
            state.manualMask = BitmapSlot(
                it.totalMasker.maskBitmap()?.let { mask -> mask.copy(mask.config, true) },
                false
            )
        }
        return state
    }

    override fun applyState(autoManualState: CacheEntry?) {
        // A null state clears the paint texture and the mask.
        if (autoManualState == null) {
            TextureHelper.clearTexture(glPaintProcessor.paintPathProgram.maskFBO)
            paintLayer?.totalMasker?.clear()
        } else {
            autoManualState.manualEffect?.resolveBitmap()?.let {
                TextureHelper.copyTexture(it, glPaintProcessor.paintPathProgram.maskFBO)
            }
            autoManualState.manualMask?.resolveBitmap()?.let { cacheMask ->
                paintLayer?.totalMasker?.setMaskBitmap(cacheMask)
            }
        }
    }
}
