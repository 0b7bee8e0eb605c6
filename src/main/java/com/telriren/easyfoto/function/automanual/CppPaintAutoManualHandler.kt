/*
 * Keeps a MaskEffectProcessor's CPU-side effectBitmap and an optional paint mask in step across
 * saved states. createState copies effectBitmap and the layer mask into a CacheEntry. applyState
 * writes them back into effectBitmap, srcFBOEntity and the mask layer, or resets to a copy of
 * oriBitmap when given null. renderState and renderFbo fill disFBOEntity, then rebuild the
 * processor's bitmaps and repoint the magnifier.
 */
package com.telriren.easyfoto.function.automanual

import android.graphics.Bitmap
import com.telriren.easyfoto.BitmapSlot
import com.telriren.easyfoto.CacheEntry
import com.telriren.easyfoto.MagnifyComponent
import com.telriren.easyfoto.layer.PaintMaskLayer
import com.telriren.easyfoto.processor.MaskEffectProcessor
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.TextureHelper

class CppPaintAutoManualHandler(
    private val cppPaintProcessor: MaskEffectProcessor<*>,
    var paintLayer: PaintMaskLayer? = null,
    var magnifyComponent: MagnifyComponent? = null
) : AutoManualHandler(cppPaintProcessor) {
    override fun renderState(autoManualState: CacheEntry) {
        autoManualState.autoEffect?.resolveBitmap()?.let { bitmap ->
            TextureHelper.copyTexture(bitmap, cppPaintProcessor.disFBOEntity)
            // Runs after the copy so the processor's bitmaps pick up the new disFBOEntity content;
            // the magnifier is then pointed at the refreshed effectBitmap.
            cppPaintProcessor.initBitmapsFromFbo()
            magnifyComponent?.magnifyBitmap = cppPaintProcessor.effectBitmap
        }
    }

    override fun renderFbo(fboEntity: FBOEntity) {
        super.renderFbo(fboEntity)
        // Rebuilds the bitmaps after the base copy, so effectBitmap and the magnifier show the FBO
        // just copied in.
        cppPaintProcessor.initBitmapsFromFbo()
        magnifyComponent?.magnifyBitmap = cppPaintProcessor.effectBitmap
    }

    override fun createState(): CacheEntry {
        val state = CacheEntry()
        // A mutable copy, so later drawing on effectBitmap does not change the saved entry.
        state.manualEffect = BitmapSlot(
            cppPaintProcessor.effectBitmap.copy(cppPaintProcessor.effectBitmap.config, true)
        )
        // The mask is saved only when a paint layer is attached, and a null maskBitmap still
        // yields a slot that holds null.
        paintLayer?.let { layer ->
            state.manualMask = BitmapSlot(
                layer.totalMasker.maskBitmap()?.let { it.copy(it.config, true) },
                false
            )
        }
        return state
    }

    override fun applyState(autoManualState: CacheEntry?) {
        if (autoManualState == null) {
            // A null state means start over: a fresh mutable ARGB_8888 copy of oriBitmap becomes
            // the effect and is uploaded to srcFBOEntity, and the mask is cleared.
            cppPaintProcessor.effectBitmap = cppPaintProcessor.oriBitmap.copy(Bitmap.Config.ARGB_8888, true)
            TextureHelper.copyTexture(cppPaintProcessor.effectBitmap, cppPaintProcessor.srcFBOEntity)
            magnifyComponent?.magnifyBitmap = cppPaintProcessor.effectBitmap
            paintLayer?.totalMasker?.clear()
        } else {
            // Copied again so that drawing after the restore leaves the cached bitmap untouched.
            autoManualState.manualEffect?.resolveBitmap()?.let { it.copy(it.config, true) }?.let { bitmap ->
                cppPaintProcessor.effectBitmap = bitmap
                magnifyComponent?.magnifyBitmap = bitmap
                TextureHelper.copyTexture(bitmap, cppPaintProcessor.srcFBOEntity)
            }

            autoManualState.manualMask?.resolveBitmap()?.let { cacheMask ->
                paintLayer?.let { layer ->
                    layer.totalMasker.setMaskBitmap(cacheMask)
                    // postInvalidate queues a redraw so the restored mask appears, and it may be
                    // called off the UI thread.
                    layer.layerView.postInvalidate()
                }
            }
        }
    }
}
