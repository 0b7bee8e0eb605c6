/*
 * Sharpness and structure filter from the studio/sharpness material. At prepare time it derives
 * two single-channel textures from the current frame image, a blurred gray image and a tiled
 * structure histogram, attaches them as custom masks, and passes the tile counts. On each frame it
 * then sets sharpen strength to effectAlpha and structure strength to 0.6 of that.
 */
package com.telriren.easyfoto.effect2

import android.opengl.GLES20
import com.renvozo.core.processor.ClarityProcessor
import com.renvozo.core.types.NativeBitmap
import com.telriren.easyfoto.FrameData
import com.telriren.easyfoto.effect.UnCuringResult
import com.telriren.filters.utils.TextureUtils
import com.telriren.fotoeditor.utils.opengl.GlTexture

class SharpnessEffect(private val unCuringResult: UnCuringResult) :
    FilterEffect("studio/sharpness") {
    /**
     * Both textures exist only after onPrepare found frame data, which is why release checks that
     * they were initialised.
     */
    lateinit var grayTextureEntity: GlTexture
    lateinit var structHistogramTextureEntity: GlTexture

    override fun onPrepare() {
        super.onPrepare()
        getRecognizedValue(FrameData::class.java)?.let {
            val effectRender = mtEffectRender;
            val inputBitmap = NativeBitmap.createBitmap(it.image)
            // The gray data is uploaded as a GL_ALPHA texture at the frame's width and height.
            val grayData =
                ClarityProcessor.getGrayBlurData(inputBitmap, 3);
            grayTextureEntity =
                GlTexture(
                    TextureUtils.createTexture(
                        grayData,
                        it.width,
                        it.height,
                        GLES20.GL_ALPHA
                    ), it.width, it.height
                );
            // Out-parameter filled by getHistongramData; its two values set the histogram texture
            // size and the structureCountTiles uniform.
            val size = IntArray(2);
            val histogramData = ClarityProcessor.getHistongramData(
                inputBitmap, size,
                25
            )
            // Each of the size[0] columns takes 64 texels, so with size {4, 3} the texture is 256
            // by 3.
            structHistogramTextureEntity =
                GlTexture(
                    TextureUtils.createTexture(
                        histogramData, size[0] * 64,
                        size[1], GLES20.GL_ALPHA
                    ), size[0] * 64, size[1]
                );
            effectRender.setInputCustomMask(
                "grayBlurTexture", grayTextureEntity.textureId
            );
            effectRender.setInputCustomMask(
                "structHistogramTexture", structHistogramTextureEntity.textureId
            );
            // Passes size as a two-float vector; with size {4, 3} the uniform is (4.0, 3.0).
            effectRender.changeUniformValue_floatArray(
                1001,
                "structureCountTiles",
                floatArrayOf(size[0].toFloat(), size[1].toFloat()),
                32
            )
            // Only the native bitmap is freed here; both GL textures stay alive until release.
            inputBitmap.recycle()
        }
    }

    override fun release() {
        super.release()
        if (::grayTextureEntity.isInitialized) grayTextureEntity.release();
        if (::structHistogramTextureEntity.isInitialized) structHistogramTextureEntity.release();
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


        // For example, with effectAlpha 0.5, sharpenStrength is 0.5 and structureStrength is 0.3,
        // updated on every frame.
        mtEffectRender.changeUniformValue(
            "sharpenStrength", unCuringResult.effectAlpha
        )
        mtEffectRender.changeUniformValue(
            "structureStrength", 0.6f * unCuringResult.effectAlpha
        )
        return super.processFrame(
            inputFbo, outputFbo, inputTexture, outputTexture, outWidth, outHeight, flag
        )
    }

}
