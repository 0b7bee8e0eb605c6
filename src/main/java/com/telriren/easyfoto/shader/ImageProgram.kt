/*
 * Draws a texture through the matrix vertex stage and the single-texture fragment stage.
 */
package com.telriren.easyfoto.shader

import com.telriren.fotoeditor.utils.opengl.FBOEntity

//使用matrix控制坐标变换
class ImageProgram : ShaderProgram<CommonMatrixVertexShader, ImageFragmentShader>(
    CommonMatrixVertexShader(),
    ImageFragmentShader()
) {
    //输入texture
    fun drawTexture(
        textureEntity: FBOEntity,
        textureCoordinates: FloatArray? = null
    ) {
        fragmentShader.params.textureId = textureEntity.textureId

        // When this is null the coordinates already held in the vertex params are kept, so
        // coordinates from an earlier call persist.
        if (textureCoordinates!=null) {
            vertexShader.params.textureCoordinates = textureCoordinates
        }
        super.draw()
    }
}
