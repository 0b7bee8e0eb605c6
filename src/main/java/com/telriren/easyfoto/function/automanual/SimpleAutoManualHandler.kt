package com.telriren.easyfoto.function.automanual

import com.telriren.easyfoto.BitmapSlot
import com.telriren.easyfoto.CacheEntry
import com.telriren.easyfoto.processor.BaseEffectProcessor
import com.telriren.fotoeditor.utils.opengl.TextureHelper

open class SimpleAutoManualHandler(var autoProcessor: BaseEffectProcessor) : AutoManualBaseHandler(autoProcessor) {

    /**
     * Only autoOrigin is restored; a missing or unresolvable bitmap leaves outputFbo unchanged.
     */
    override fun applyState(autoManualState: CacheEntry) {
        autoManualState.autoOrigin?.resolveBitmap()?.let {
            TextureHelper.copyTexture(it, autoProcessor.outputFbo)
        }
    }

    override fun createState(): CacheEntry {
        // Snapshots sourceFbo as autoEffect and outputFbo as autoOrigin at the time of the call.
        val state = CacheEntry()
        state.autoEffect = BitmapSlot(autoProcessor.sourceFbo.toBitmap())
        state.autoOrigin = BitmapSlot(autoProcessor.outputFbo.toBitmap())
        return state
    }

}
