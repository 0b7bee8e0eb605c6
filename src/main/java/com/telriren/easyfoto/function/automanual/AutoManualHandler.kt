/*
 * Like the base handler, but applyState accepts null and renderState is a separate abstract step.
 * Here renderFbo copies the given FBO into disFBOEntity with no check for it being that same FBO.
 */
package com.telriren.easyfoto.function.automanual

import com.telriren.easyfoto.CacheEntry
import com.telriren.easyfoto.processor.BaseEffectProcessor
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.TextureHelper

abstract class AutoManualHandler(var effectProcessor: BaseEffectProcessor) {

    lateinit var autoManualStackLogic: AutoManualStackLogic

    abstract fun applyState(autoManualState: CacheEntry?)

    abstract fun createState():CacheEntry

    abstract fun renderState(autoManualState: CacheEntry)

    open fun renderFbo(fboEntity: FBOEntity) {
        TextureHelper.copyFbo(fboEntity, effectProcessor.disFBOEntity)
    }
}
