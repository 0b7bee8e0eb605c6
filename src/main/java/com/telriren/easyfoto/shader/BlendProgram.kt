/*
 * Pairs the common vertex shader with the blend fragment shader to draw an effect image over an
 * original image.
 */
package com.telriren.easyfoto.shader

/**
 * 专门实现图片的混合
 *src必须在纹理单元0 alpha在纹理单元1
 */
class BlendProgram : ShaderProgram<CommonVertexShader, BlendFragmentShader>(CommonVertexShader(), BlendFragmentShader()) {

    /**
     * 混合两张单独的图片
     */
    fun drawWithTextures(textureIdOriginal: Int, textureIdEffective: Int) {
        // Every call sets the vertex flip flag to true and stores both texture ids before drawing.
        vertexShader.params.flipped = true
        fragmentShader.params.apply {
            setOriginalTextureId(textureIdOriginal)
            setEffectiveTextureId(textureIdEffective)
        }
        draw()
    }

}
