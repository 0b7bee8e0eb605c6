/*
 * Runs a filter material through the native filter renderer. onPrepare creates the renderer and,
 * if materialPath is set, loads filter data parsed from the material folder and the config file
 * inside it; loadMaterial replaces that material later. processFrame renders input to output in
 * one call, and release exits the renderer.
 */
package com.telriren.easyfoto.effect2

import com.elrovio.camera.effect.RecognizeProcessor
import com.renvozo.parse.FilterDataHelper
import com.renvozo.render.FilterRender

open class FilterEffect(
    var materialPath: String? = null,
    private val configName: String = "drawArray.plist"
) : RecognizeProcessor() {

    /**
     * Assigned only in onPrepare, so loadMaterial, processFrame and release fail if called before
     * it.
     */
    lateinit var mtEffectRender: FilterRender

    override fun onPrepare() {
        mtEffectRender = FilterRender().apply {
            // Qualified so that it reads the effect's property inside the apply block; a null path
            // leaves the renderer with no filter data.
            this@FilterEffect.materialPath
                ?.let { setFilterData(FilterDataHelper.parserFilterData(it, "$it/$configName")) }
        }
    }

    override fun release() {
        mtEffectRender.exitRender()
    }

    override fun processFrame(
        inputFbo: Int,
        outputFbo: Int,
        inputTexture: Int,
        outputTexture: Int,
        outWidth: Int,
        outHeight: Int,
        flag: Boolean
    ): Int {
        return mtEffectRender.renderToTexture(
            inputFbo,
            inputTexture,
            outputFbo,
            outputTexture,
            outWidth,
            outHeight
        )
    }

    /**
     * Requires onPrepare to have run first; it does not update materialPath, which still names the
     * material given at construction.
     */
    fun loadMaterial(materialPath: String) {
        mtEffectRender.setFilterData(
            FilterDataHelper.parserFilterData(
                materialPath,
                "$materialPath/$configName"
            )
        )

    }
    
}
