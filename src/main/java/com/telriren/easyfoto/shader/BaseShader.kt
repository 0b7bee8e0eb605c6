/*
 * Base for the shader halves that a ShaderProgram pairs together. Subclasses supply GLSL source,
 * look up their variable locations once a program is linked, and set their uniforms or attributes
 * before each draw. The shared name constants keep GLSL variable names consistent across shaders.
 */
package com.telriren.easyfoto.shader

/**
 * 基础着色器
 * 从此类继承
 *
 * 实现了着色器的基础框架
 */
abstract class BaseShader {

    /**
     * 着色器源码
     */
    val shaderString
        get() = shaderStringLazy.value
    /**
     * The source is generated once on first access and reused afterwards.
     */
    private val shaderStringLazy = lazy { onCreateShaderString() }

    abstract fun onCreateShaderString(): String

    /**
     * 根据生成的programId获取变量的位置
     */
    abstract fun onGetShaderLocation(programId: Int)

    /**
     * 如果需要传递数据给着色器，可以在这里自行定制
     */
    abstract fun onPrepareShaderAttrOrUniform()


    companion object {
        const val POSITION = "position"
        const val TEXTURE_COORDINATES = "textureCoordinates"
        const val V_TEXTURE_COORDINATES = "v_textureCoordinates"
        const val OPACITY = "opacity"
        const val PROGRESS = "progress"
        const val MASK_TEXTURE = "maskTexture"
        const val TEXTURE = "texture"
        const val U_MATRIX = "u_Matrix"
    }

}
