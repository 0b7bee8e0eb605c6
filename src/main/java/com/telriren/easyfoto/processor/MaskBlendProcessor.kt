/*
 * Blends the source frame with a mask texture into the destination framebuffer, and the progress
 * value controls the mix. Nothing is drawn until a mask is set.
 */
package com.telriren.easyfoto.processor

import android.opengl.GLES20.*
import com.telriren.easyfoto.shader.MixProgressProgram
import com.telriren.fotoeditor.utils.opengl.FBOEntity

/**
 * 遮罩和原图混合控制透明度
 */
class MaskBlendProcessor : BaseEffectProcessor() {

    private val shader = MixProgressProgram()
    var mask: FBOEntity? = null
    /**
     * Each assignment triggers a re-render, so the blend follows the value as it changes.
     */
    var progress = 0f
        set(value) {
            field = value
            requestRender()
        }

    override fun render(disFBO: FBOEntity) {
        // With no mask set, render leaves the destination framebuffer untouched.
        mask?.let { mask ->
            glBindFramebuffer(GL_FRAMEBUFFER, disFBO.fboId)
            glViewport(0, 0, disFBO.width, disFBO.height)

            shader.drawMix(srcFBOEntity.textureId,mask.textureId,progress)

            // 解绑framebuffer防止后续代码错误地写入fbo
            glBindFramebuffer(GL_FRAMEBUFFER, 0)
        }
    }

    override fun onGlResourceInit() {
        shader.link()
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()

        shader.delete()
        // Clearing the mask makes later render calls skip drawing until a new mask is assigned.
        mask = null
    }


}
