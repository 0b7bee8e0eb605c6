/*
 * Blends an original texture and an effect texture pixel by pixel, weighted by progress. The
 * uniform locations live in fields that start at 0 and are set only in onGetShaderLocation, so
 * that lookup must run on the linked program before onPrepareShaderAttrOrUniform sends anything.
 * The prepare step then binds the original to texture unit 0 and the effect to unit 1, and uploads
 * progress from params. The GLSL source reads the varying v_textureCoordinates.
 */
package com.telriren.easyfoto.shader

import android.opengl.GLES20

/**
 * 溶图着色器：通过progress控制效果图占比
 */
class MixProgressFragmentShader(val params: ParamsCollection = ParamsCollection()) : BaseShader() {
    private var shaderLocationOriTexture = 0
    private var shaderLocationEffectiveTexture = 0
    private var shaderLocationProgress = 0

    /**
     * Read on every onPrepareShaderAttrOrUniform call. Each -1 id is only the initial value until
     * a caller assigns a real texture.
     */
    class ParamsCollection {
        /**
         * 原图
         */
        var originalTextureId = -1

        /**
         * 效果图
         */
        var effectiveTextureId = -1

        /**
         * 进度，范围：0～1.0
         */
        var progress = 0f
    }

    override fun onGetShaderLocation(programId: Int) {
        shaderLocationOriTexture = GLES20.glGetUniformLocation(programId, "originalTexture")
        shaderLocationEffectiveTexture = GLES20.glGetUniformLocation(programId, "effectiveTexture")
        shaderLocationProgress = GLES20.glGetUniformLocation(programId, "progress")
    }

    override fun onPrepareShaderAttrOrUniform() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, params.originalTextureId)
        // The sampler uniform takes the unit index, not the texture id, and must match the
        // GL_TEXTURE0 activation above.
        GLES20.glUniform1i(shaderLocationOriTexture, 0)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, params.effectiveTextureId)
        GLES20.glUniform1i(shaderLocationEffectiveTexture, 1)
        //shader0 uniform参数
        GLES20.glUniform1f(shaderLocationProgress, params.progress)
    }

    /**
     * The mix is linear: with progress 0.25 a pixel is 75% original and 25% effect. Alpha is
     * forced to 1.0, so neither texture's alpha reaches the output.
     */
    override fun onCreateShaderString(): String {
        return "precision highp float;\n" +
                "\n" +
                "varying vec2 v_textureCoordinates;\n" +
                "\n" +
                "uniform sampler2D originalTexture;//原图\n" +
                "uniform sampler2D effectiveTexture;//效果图\n" +
                "uniform highp float progress;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    vec3 src = texture2D(originalTexture, v_textureCoordinates).rgb;\n" +
                "    vec3 effective = texture2D(effectiveTexture, v_textureCoordinates).rgb;\n" +
                "    \n" +
                "    vec3 result = src * (1.0 - progress) + effective * progress;\n" +
                "    \n" +
                "    gl_FragColor = vec4(result, 1.0);\n" +
                "}"
    }
}
