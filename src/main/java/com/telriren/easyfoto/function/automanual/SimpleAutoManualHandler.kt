package com.telriren.easyfoto.function.automanual

import com.telriren.easyfoto.BitmapSlot
import com.telriren.easyfoto.CacheEntry
import com.telriren.easyfoto.processor.BaseEffectProcessor
import com.telriren.fotoeditor.utils.opengl.TextureHelper

open class SimpleAutoManualHandler(var autoProcessor: BaseEffectProcessor) : AutoManualBaseHandler(autoProcessor) {

    /**
     * Only autoOrigin is restored; a missing or unresolvable bitmap leaves disFBOEntity unchanged.
     */
    override fun applyState(autoManualState: CacheEntry) {
        autoManualState.autoOrigin?.resolveBitmap()?.let {
            TextureHelper.copyTexture(it, autoProcessor.disFBOEntity)
        }
    }

    override fun createState(): CacheEntry {
        // Snapshots srcFBOEntity as autoEffect and disFBOEntity as autoOrigin at the time of the call.
        val state = CacheEntry()
        state.autoEffect = BitmapSlot(autoProcessor.srcFBOEntity.toBitmap())
        state.autoOrigin = BitmapSlot(autoProcessor.disFBOEntity.toBitmap())
        return state
    }

}
