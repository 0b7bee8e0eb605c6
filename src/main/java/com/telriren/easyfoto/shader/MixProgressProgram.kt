/*
 * Wraps the mix shaders in a single call. drawMix turns on the vertex shader's flip and writes
 * both texture ids and progress into the fragment params before drawing, so every draw uses the
 * values just passed in.
 */
package com.telriren.easyfoto.shader

/**
 * 溶图着色器
 */
class MixProgressProgram :
    ShaderProgram<CommonVertexShader, MixProgressFragmentShader>(
        CommonVertexShader(),
        MixProgressFragmentShader()
    ) {


    fun drawMix(originalTextureId: Int, effectiveTextureId: Int, progress: Float) {
        //OpenGL 纹理坐标系Y轴与图像坐标系Y轴相反。简单来说就是你纹理的上面某一点的Y值为0，对应最终图片的Y值为图片高度。导致绘制出来的图形是倒置的，
        //所以需要做Y轴翻转
        vertexShader.params.flipped = true
        fragmentShader.params.originalTextureId = originalTextureId
        fragmentShader.params.effectiveTextureId = effectiveTextureId
        fragmentShader.params.progress = progress

        //使用program
        super.draw()
    }
}
