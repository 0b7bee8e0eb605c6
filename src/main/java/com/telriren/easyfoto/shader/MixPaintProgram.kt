/*
 * Composites the original and effect textures through the mask, using the vertex stage that has no
 * matrix.
 */
package com.telriren.easyfoto.shader

//使用position控制坐标变换
class MixPaintProgram :
    ShaderProgram<CommonVertexShader, MixPaintFragmentShader>(
        CommonVertexShader(),
        MixPaintFragmentShader()
    ) {
    //输入texture
    fun setTextureIds(
        originalTextureId: Int,
        effectiveTextureId: Int,
        alphaChannelTextureId: Int
    ) {
        // Flipping applies only if the vertex positions have not been resolved yet, because
        // positions reads flipped once. Once the ids are set, the method draws immediately.
        vertexShader.params.flipped = true

        fragmentShader.params.originalTextureId = originalTextureId
        fragmentShader.params.effectiveTextureId = effectiveTextureId
        fragmentShader.params.alphaChannelTextureId = alphaChannelTextureId

        super.draw()
    }
}
