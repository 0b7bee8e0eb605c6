/*
 * Fragment shader that composites an effect texture over the original using the effect texture's
 * own alpha. Its locations are read after linking. Before each draw it binds the two texture ids
 * held in ParamsCollection to units 0 and 1.
 */
package com.telriren.easyfoto.shader

import android.opengl.GLES20.*

class BlendFragmentShader(val params : ParamsCollection   = ParamsCollection()) : BaseShader() {

    // Both locations stay 0 until onGetShaderLocation runs after link.
    private var originalTextureLocation = 0
    private var effectiveTextureLocation = 0

    override fun onGetShaderLocation(programId: Int) {
        originalTextureLocation = glGetUniformLocation(programId, "originalTexture")
        effectiveTextureLocation = glGetUniformLocation(programId, "effectiveTexture")
    }

    override fun onPrepareShaderAttrOrUniform() {
        // The original goes to unit 0 and the effect to unit 1, and each sampler uniform is set to
        // the same unit number.
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D,params.getOriginalTextureId())
        glUniform1i(originalTextureLocation, 0)

        glActiveTexture(GL_TEXTURE1)
        glBindTexture(GL_TEXTURE_2D, params.getEffectiveTextureId())
        glUniform1i(effectiveTextureLocation, 1)

    }

    // The output is a straight alpha blend with an opaque result. For example, src 0.2 and effect
    // 1.0 at alpha 0.25 give 0.2*0.75 + 1.0*0.25 = 0.4.
    override fun onCreateShaderString() = """precision highp float;

varying vec2 v_textureCoordinates;

uniform sampler2D originalTexture;//原图
uniform sampler2D effectiveTexture;//效果图

void main()
{
    vec3 src = texture2D(originalTexture, v_textureCoordinates).rgb;
    vec4 effective = texture2D(effectiveTexture, v_textureCoordinates);
    float alpha = effective.a;
    
    vec3 result = src * (1.0 - alpha) + effective.rgb * alpha;
    
    gl_FragColor = vec4(result, 1.0);
}"""

    /**
     * 交给类的调用者去设置
     */
    class ParamsCollection {
        /**
         * Both ids start at -1 and keep that value until the caller sets them before drawing.
         */
        private var originalTextureId = -1
        private var effectiveTextureId = -1

        fun getOriginalTextureId() = originalTextureId
        fun setOriginalTextureId(originalTextureId: Int) {
            this.originalTextureId = originalTextureId
        }

        fun getEffectiveTextureId() = effectiveTextureId
        fun setEffectiveTextureId(effectiveTextureId: Int) {
            this.effectiveTextureId = effectiveTextureId
        }

    }
}
