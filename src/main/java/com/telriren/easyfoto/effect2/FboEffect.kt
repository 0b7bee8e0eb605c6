/*
 * Base for effects that mix the input with a full-strength result held in maxEffectFBOEntity.
 * onPrepare links the mix shader and allocates that framebuffer at the constructor size.
 * processFrame then draws the mix into the output framebuffer. Subclasses implement blend to
 * render the full effect into a target framebuffer.
 */
package com.telriren.easyfoto.effect2

import android.opengl.GLES20
import com.elrovio.camera.effect.RecognizeProcessor
import com.telriren.easyfoto.shader.MixProgressProgram
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.TextureHelper

abstract class FboEffect(val width: Int, val height: Int) : RecognizeProcessor() {

    /**
     * 混合值0，直接返回输入纹理，混合值1，直接复制混合的最大效果纹理到输出纹理
     */
    var blendAlpha: Float = 0f

    private val blendShader = MixProgressProgram()
    /**
     * Sized to the constructor width and height at onPrepare, not to the per-frame outWidth and
     * outHeight; it must not be read before onPrepare.
     */
    lateinit var maxEffectFBOEntity: FBOEntity


    override fun onPrepare() {
        blendShader.link()
        maxEffectFBOEntity = TextureHelper.createFBO(width, height)
    }

    override fun release() {
        blendShader.delete()
        maxEffectFBOEntity.release()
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
        // The comparison is exact: only a blend value of exactly 0 skips the draw, so any small
        // positive value still costs a full pass.
        if (blendAlpha == 0f) {
            //不做任何处理的时候直接返回输入，节省时间
            return inputTexture
        }
        val effectFbo = maxEffectFBOEntity;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputFbo)
        GLES20.glViewport(0, 0, outWidth, outHeight)
        blendShader.drawMix(inputTexture, effectFbo.textureId, blendAlpha);
        // The output texture is returned because the draw targeted outputFbo, which lets a
        // composite swap buffers for the next effect.
        return outputTexture;
    }

    /**
     * 子类需要将inputFbo传入shader（Program）,然后将效果渲染到targetFbo中
     */
    abstract fun blend(inputFbo: FBOEntity, targetFbo: FBOEntity)
}
