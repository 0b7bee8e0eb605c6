/*
 * Links a vertex shader and a fragment shader into one GL program and draws a quad with it. link
 * must run with a GL context current before draw: it compiles both sources and lets each shader
 * fetch its locations. draw then binds the program, lets each shader set its inputs, and issues
 * four triangle-strip vertices.
 */
package com.telriren.easyfoto.shader

import android.opengl.GLES20.*
import com.telriren.fotoeditor.utils.opengl.EglProvider
import com.telriren.fotoeditor.utils.opengl.GlUtils

/**
 * OpenGL绘图单元
 *
 */
abstract class ShaderProgram<V : BaseShader, F : BaseShader>(
     var vertexShader : V ,
     var fragmentShader : F) {

    /**
     * A value of -1 means the program is not linked, and delete skips the GL call in that case.
     */
    private var programId = -1
    lateinit var eglProvider : EglProvider
        internal set

    open fun link() {
        programId = GlUtils.createProgram(vertexShader.shaderString, fragmentShader.shaderString )
        vertexShader.onGetShaderLocation(programId)
        fragmentShader.onGetShaderLocation(programId)
    }

    open fun delete() {
        if (programId != -1) {
            glDeleteProgram(programId)
        }
    }

    open fun use() {
        // Shader inputs are set after glUseProgram because glUniform calls apply to the currently
        // bound program, and vertex inputs are set before fragment inputs.
        glUseProgram(programId)
        vertexShader.onPrepareShaderAttrOrUniform()
        fragmentShader.onPrepareShaderAttrOrUniform()
    }

    /**
     * 使用程序并以三角形带绘制四个顶点
     */
    fun draw() {
        use()
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
    }

}
