/*
 * Chains several recognize processors into one, forwarding lifecycle calls, render data and
 * recognized values to each in list order. Frame processing hands each effect's result to the next
 * by swapping the two framebuffer and texture pairs whenever the previous effect wrote to the
 * output side. Recognizer queries are answered by the first effect alone.
 */
package com.telriren.easyfoto.effect2

import com.elrovio.camera.effect.RecognizeProcessor
import com.renvozo.library.renderarch.arch.data.b.RenderFrame
import java.util.LinkedList

open class CompositeEffect : RecognizeProcessor() {

    /**
     * Effects run in insertion order in processFrame, and an empty list returns the input texture
     * unchanged.
     */
    val effects = LinkedList<RecognizeProcessor>()

    override fun onRenderDataChanged(renderData: RenderFrame?) {
        effects.forEach { it.onRenderDataChanged(renderData) }
    }

    override fun isRecognizerEnabled(recognizeType: Class<*>?): Boolean {
        // Only the first effect decides; an empty list reports false.
        return effects.firstOrNull()?.isRecognizerEnabled(recognizeType) ?: false
    }

    override fun <T> setRecognizedValue(value: T, recognizeType: Class<T>?) {
        effects.forEach { it.setRecognizedValue(value, recognizeType) }
    }

    override fun onPrepare() {
        effects.forEach { it.onPrepare() }
    }

    override fun release() {
        effects.forEach { it.release() }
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
        var resultTexture = inputTexture
        // Example with two effects that both render: the first reads inputTexture and returns
        // outputTexture, so the second reads outputTexture and writes back into inputTexture,
        // which is returned. An effect that returns its input unchanged keeps the original pairing
        // for the next one.
        for (effect in effects) {
            // 结果仍在输入纹理中时按原顺序渲染，否则交换输入输出（乒乓渲染）
            resultTexture = if (resultTexture == inputTexture) {
                effect.processFrame(
                    inputFbo, outputFbo, inputTexture, outputTexture, outWidth, outHeight, flag
                )
            } else {
                effect.processFrame(
                    outputFbo, inputFbo, outputTexture, inputTexture, outWidth, outHeight, flag
                )
            }
        }
        return resultTexture;
    }
    
}
