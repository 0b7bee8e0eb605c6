/*
 * Blends an original texture and an effect texture per fragment, using the red channel of a third
 * texture as the weight, and outputs an opaque color. The three texture ids come from params.
 * onPrepareShaderAttrOrUniform binds them to units 0, 1 and 2 and sets each sampler to its unit.
 */
package com.telriren.easyfoto.shader

import android.opengl.GLES20

class MixPaintFragmentShader(
    val params: ParamsCollection = ParamsCollection()
) :
    BaseShader() {

    /**
     * Each id stays -1 until it is set; MixPaintProgram assigns all three before drawing.
     */
    class ParamsCollection {
        var originalTextureId = -1
        var effectiveTextureId = -1
        var alphaChannelTextureId = -1
    }

    private var shaderLocationOriTexture = 0
    private var shaderLocationEffectiveTexture = 0
    private var shaderLocationMaskTexture = 0

    override fun onGetShaderLocation(programId: Int) {
        shaderLocationOriTexture = GLES20.glGetUniformLocation(programId, "originalTexture")
        shaderLocationEffectiveTexture = GLES20.glGetUniformLocation(programId, "effectiveTexture")
        shaderLocationMaskTexture = GLES20.glGetUniformLocation(programId, "alphaChannel")
    }

    /**
     * Sampler values must match the units: original on 0, effective on 1, mask on 2. Swapping a
     * pair would sample the wrong image.
     */
    override fun onPrepareShaderAttrOrUniform() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0) //绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, params.originalTextureId)
        GLES20.glUniform1i(shaderLocationOriTexture, 0)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1) //绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, params.effectiveTextureId)
        GLES20.glUniform1i(shaderLocationEffectiveTexture, 1)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2) //绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, params.alphaChannelTextureId)
        GLES20.glUniform1i(shaderLocationMaskTexture, 2)
    }

    /**
     * A linear blend: with mask red 0.25, original 0.8 and effect 0.4, a channel becomes 0.8 *
     * 0.75 + 0.4 * 0.25 = 0.7. Mask 0 keeps the original, 1 gives the effect, and alpha is always
     * forced to 1.0.
     */
    override fun onCreateShaderString(): String {
        return """
            precision highp float;
            
            varying vec2 v_textureCoordinates;
            
            uniform sampler2D originalTexture;//原图
            uniform sampler2D effectiveTexture;//效果图
            uniform sampler2D alphaChannel;//透明通道
            
            void main()
            {
                vec3 src = texture2D(originalTexture, v_textureCoordinates).rgb;
                vec3 effective = texture2D(effectiveTexture, v_textureCoordinates).rgb;
                
                float alpha = texture2D(alphaChannel, v_textureCoordinates).r;
                
                vec3 result = src * (1.0 - alpha) + effective * alpha;
                
                gl_FragColor = vec4(result, 1.0);
            }
        """.trimIndent()
    }
}
