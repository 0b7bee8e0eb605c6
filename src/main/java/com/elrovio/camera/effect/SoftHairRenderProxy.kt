/*
 * Runs a hair-smoothing filter as a frame processor that depends on a recognized hair mask.
 * Callers set a strength with setHairLevel (1–100) or setBlurAlpha (0–1), both stored as
 * hairLevel, and readiness follows whether that level lies in 1..100. While ready, processFrame
 * builds the renderer on first use, passes it the latest recognized mask and renders into the
 * second buffer. When not ready, the input texture is returned unchanged. Readiness also switches
 * recognition of TripleIntHolder results on or off, so masks are only requested while the effect
 * is on.
 */
package com.elrovio.camera.effect

import com.elrovio.camera.newrender.recognize.TripleIntHolder
import com.renvozo.parse.FilterDataHelper
import com.renvozo.render.MTEffectRender

class SoftHairRenderProxy : RecognizeProcessor() {

    private var renderer: MTEffectRender? = null

    private var hairLevel = 0

    /** Whether soft hair is switched on (see applySwitch). */
    val isEnabled: Boolean
        get() = isReady()

    override fun onPrepare() {
    }

    override fun processFrame(fboA: Int, fboB: Int, texA: Int, texB: Int, width: Int, height: Int, isCaptureFrame: Boolean): Int {
        // When the effect is off, the input texture is returned so the frame chain carries on
        // unchanged.
        if (!isReady()) return texA

        if (renderer == null) {
            initRenderer()
        }

        setHairMask(getRecognizedValue(TripleIntHolder::class.java))

        var result = texA
        renderer?.run {
            result = renderToTexture(fboA, texA, fboB, texB, width, height)
        }

        return result
    }

    override fun setReady(ready: Boolean) {
        super.setReady(ready)

        setRecognizerFlag(ready, TripleIntHolder::class.java)
    }

    override fun release() {

    }

    private fun initRenderer() {
        // The renderer is built from the bundled plist, and the hairLevel stored at this moment is
        // applied, so earlier level changes are not lost.
        val filterData = FilterDataHelper.parserFilterData(FILTER_NAME, FILTER_PLIST_PATH, FILTER_ID, FILTER_ID)

        val filterRender = MTEffectRender()
        filterRender.setFilterData(filterData)
        filterRender.a(hairLevel / 100f)

        renderer = filterRender
    }

    /**
     * 外部设置开关状态
     */
    fun applySwitch(apply: Boolean) {
        // Switching on fails while no valid level is stored; for example, hairLevel 0 keeps the
        // effect off.
        setReady(apply && hairLevel in 1..100)
    }

    /**
     * 发型mask
     */
    private fun setHairMask(mask: TripleIntHolder?) {
        if (mask == null) return

        renderer?.setHairTexture(mask.first)
    }

    /**
     * 美发强度，范围在 0-1 之间，0 不生效，1 强度最大
     */
    fun setBlurAlpha(alpha: Float) {
        // Truncates the value: alpha 0.505 gives 50, and alpha 0.004 gives 0, which disables the
        // effect.
        hairLevel = (alpha * 100).toInt()

        if (hairLevel !in 1..100) {
            setReady(false)
        } else {
            setReady(true)

            // With no renderer yet, nothing is posted, and initRenderer picks up the stored level
            // later.
            val render = renderer ?: return
            post(Runnable {
                render.a(alpha)
            })

        }
    }

    /**
     * 美发强度，范围在 1-100 之间，0 不生效，100 强度最大
     */
    fun setHairLevel(level: Int) {
        hairLevel = level

        if (hairLevel !in 1..100) {
            setReady(false)
        } else {
            setReady(true)

            val render = renderer ?: return
            post(Runnable {
                render.a(hairLevel / 100f)
            })
        }
    }

    companion object {
        private const val FILTER_PLIST_PATH = "hair/soft_hair.plist"
        private const val FILTER_NAME = "hair"
        private const val FILTER_ID = 1010
    }
}
