/*
 * Uses the vignette shader to change the inner region's lighting rather than the outer edge. The
 * outer terms are held neutral, and the inner light is driven by a scaled strength. onPrepare sets
 * size-dependent uniforms once from FrameData.
 */
package com.telriren.easyfoto.effect2

import com.telriren.easyfoto.FrameData
import com.telriren.easyfoto.effect.UnCuringResult
import kotlin.math.exp
import kotlin.math.sqrt

/**
 *  暗角暗
 */
class StudioDarkVignetteFilter(private val lightResult: UnCuringResult) : FilterEffect("studio/vignette") {

    override fun processFrame(textureId: Int, fboId: Int, srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, useFrontCamera: Boolean): Int {
        //用另一个参数实现亮
        val alpha = lightResult.effectAlpha * -0.93f
        mtEffectRender.changeUniformValue("outLightabs10", 0f)
        mtEffectRender.changeUniformValue("outLightExp", 1f)
        mtEffectRender.changeUniformValue("inLight", alpha)
        mtEffectRender.changeUniformValue("inLightExp", exp(alpha))
        return super.processFrame(textureId, fboId, srcWidth, srcHeight, dstWidth, dstHeight, useFrontCamera)
    }

    override fun onPrepare() {
        super.onPrepare()

        // If no FrameData has been recognized yet, the size uniforms are left as they were.
        getRecognizedValue(FrameData::class.java)?.let { frameData ->
            val width = frameData.width
            val height = frameData.height
            //算一下对角线长度
            val maxValue = 0.8f / 1.4f //这个参数别改
            val length = sqrt((width * width + height * height).toFloat())
            // For example, a 1080x1920 frame has a diagonal of about 2202.9. The 0.28 scale gives
            // about 616.8, so distanceValue is about 0.5714 / 616.8, which is about 0.000926.
            val distanceValue = maxValue / (length * 0.28f)
            val maxsizelen = floatArrayOf(width * 0.01f, height * 0.01f)
            // For a 1080x1920 frame, imagesize100 is [10.8, 19.2] and maxsizelen100 is 19.2, the
            // larger of the two.
            val maxsizelen100 = maxsizelen[0].coerceAtLeast(maxsizelen[1])
            mtEffectRender.changeUniformValue("distanceValue", distanceValue)
            mtEffectRender.changeUniformValue("maxsizelen100", maxsizelen100)
            mtEffectRender.changeUniformValue_floatArray(1001, "imagesize100", maxsizelen, 2 * 4 * 4)
        }
    }
}
