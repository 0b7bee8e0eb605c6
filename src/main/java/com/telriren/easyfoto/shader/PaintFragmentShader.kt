/*
 * Draws one brush stamp. The red channel of the mask texture, scaled by opacity, goes to the red
 * output, with green and blue at zero and alpha at one. PaintPathProgram draws these stamps into
 * its mask FBO with additive or reverse-subtract blending, so each stamp adds to or removes from
 * the red value already there.
 */
package com.telriren.easyfoto.shader

import android.opengl.GLES20

/**
 * 圆形绘制着色器
 */
class PaintFragmentShader(val params: ParamsCollection = ParamsCollection()) : BaseShader() {
    private var shaderLocationMaskTexture = 0
    private var shaderLocationOpacity = 0

    class ParamsCollection {
        /**
         * 圆形遮罩纹理
         */
        var maskTextureId = -1
        /**
         * 图片层透明度
         */
        var opacity = 0f
    }

    override fun onGetShaderLocation(programId: Int) {
        shaderLocationMaskTexture = GLES20.glGetUniformLocation(programId, "maskTexture")
        shaderLocationOpacity = GLES20.glGetUniformLocation(programId, "opacity")
    }

    override fun onPrepareShaderAttrOrUniform() {
        //shader1 属性与纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, params.maskTextureId)
        // Unit index 0 matches the GL_TEXTURE0 activation two lines up.
        GLES20.glUniform1i(shaderLocationMaskTexture, 0)
        //shader1 uniform参数
        GLES20.glUniform1f(shaderLocationOpacity, params.opacity)
    }

    /**
     * Only .r of the mask is sampled: with opacity 0.066 and a mask value of 1.0, a stamp outputs
     * red 0.066.
     */
    override fun onCreateShaderString(): String {
        return "precision highp float;\n" +
                "\n" +
                "varying vec2 v_textureCoordinates;\n" +
                "\n" +
                "uniform sampler2D maskTexture;//圆形遮罩\n" +
                "uniform highp float opacity;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    float mask = texture2D(maskTexture,v_textureCoordinates).r;\n" +
                "    gl_FragColor = vec4(opacity * mask, 0.0, 0.0, 1.0);\n" +
                "}"
    }
}
