/*
 * Base for handlers that snapshot an effect processor into a CacheEntry and restore it from one.
 * Subclasses supply applyState and createState, and autoManualStackLogic is lateinit, so it must
 * be assigned before any read.
 */
package com.telriren.easyfoto.function.automanual

import com.telriren.easyfoto.CacheEntry
import com.telriren.easyfoto.processor.BaseEffectProcessor
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.TextureHelper

abstract class AutoManualBaseHandler(var effectProcessor: BaseEffectProcessor) {

    lateinit var autoManualStackLogic: AutoManualStackLogic

    abstract fun applyState(state: CacheEntry)

    abstract fun createState(): CacheEntry

    open fun renderFbo(fboEntity: FBOEntity) {
        // Skips the copy when the given FBO already is disFBOEntity.
        if (fboEntity!=effectProcessor.disFBOEntity)
            TextureHelper.copyFbo(fboEntity, effectProcessor.disFBOEntity)
    }
}
