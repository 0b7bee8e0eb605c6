/*
 * Draws a vignette by changing the outer falloff terms from the shared strength, while the inner
 * light is held neutral. onPrepare sets size uniforms once from the recognized FrameData, the same
 * way the dark vignette variant does.
 */
package com.telriren.easyfoto.effect2

import com.telriren.easyfoto.FrameData
import com.telriren.easyfoto.effect.UnCuringResult
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 暗角
 */
class StudioVignetteFilter(private val lightResult: UnCuringResult) : FilterEffect("studio/vignette") {

    override fun processFrame(textureId: Int, fboId: Int, srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, useFrontCamera: Boolean): Int {
        //为了实现调整暗角的亮暗度，我们这里对强度进行了压缩
        var alpha = lightResult.effectAlpha
        // Only negative strengths are compressed, to 31%. Positive strengths pass through at full
        // value.
        if (alpha < 0) {
            alpha *= 0.31f
        }
        // For example, a strength of 1 gives an outLightabs10 of -0.1 and an outLightExp of 16^-1,
        // which is 0.0625. A strength of -1 is compressed to -0.31, giving -0.031 and 16^0.31,
        // about 2.36.
        mtEffectRender.changeUniformValue("outLightabs10", -0.1f * Math.abs(alpha))
        mtEffectRender.changeUniformValue("outLightExp", 16.0.pow(-alpha.toDouble()).toFloat())
        mtEffectRender.changeUniformValue("inLight", 0f)
        mtEffectRender.changeUniformValue("inLightExp", 1f)

        return super.processFrame(textureId, fboId, srcWidth, srcHeight, dstWidth, dstHeight, useFrontCamera)
    }

    override fun onPrepare() {
        super.onPrepare()

        // Without recognized FrameData, distanceValue, maxsizelen100 and imagesize100 are not set.
        getRecognizedValue(FrameData::class.java)?.let { frameData ->
            val width = frameData.width
            val height = frameData.height
            //算一下对角线长度
            val maxValue = 0.8f / 1.4f //这个参数别改
            val length = sqrt((width * width + height * height).toFloat())
            val distanceValue = maxValue / (length * 0.28f)
            // Both dimensions are scaled by 0.01, so a 1080x1920 frame gives [10.8, 19.2], with
            // 19.2 as the larger value.
            val maxsizelen = floatArrayOf(width * 0.01f, height * 0.01f)
            val maxsizelen100 = maxsizelen[0].coerceAtLeast(maxsizelen[1])
            mtEffectRender.changeUniformValue("distanceValue", distanceValue)
            mtEffectRender.changeUniformValue("maxsizelen100", maxsizelen100)
            mtEffectRender.changeUniformValue_floatArray(1001, "imagesize100", maxsizelen, 2 * 4 * 4)
        }
    }
}
