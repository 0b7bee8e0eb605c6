/*
 * Samples one 2D texture at the coordinates interpolated by the vertex stage and writes that texel
 * as the fragment color, using the texture id held in params.
 */
package com.telriren.easyfoto.shader

import android.opengl.GLES20

class ImageFragmentShader(
    val params: ParamsCollection = ParamsCollection()
) : BaseShader() {
    class ParamsCollection {
        /**
         * Stays -1 until a caller assigns a texture before drawing.
         */
        var textureId = -1
    }

    private var shaderLocationTexture = 0

    override fun onGetShaderLocation(programId: Int) {
        shaderLocationTexture = GLES20.glGetUniformLocation(programId, "texture")
    }

    /**
     * The sampler uniform is set to 0 to match texture unit 0 chosen here, so the two must change
     * together.
     */
    override fun onPrepareShaderAttrOrUniform() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0) //绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, params.textureId)
        GLES20.glUniform1i(shaderLocationTexture, 0)
    }

    override fun onCreateShaderString(): String {
        return """
            precision highp float;
            
            uniform sampler2D texture;
            varying vec2 v_textureCoordinates;
            
            void main()
            {
                gl_FragColor = texture2D(texture, v_textureCoordinates);
            }
        """.trimIndent()
    }

}
