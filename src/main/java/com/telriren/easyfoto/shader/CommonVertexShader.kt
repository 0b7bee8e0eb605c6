/*
 * Supplies a vertex stage that writes quad positions straight to gl_Position, with no matrix, and
 * passes texture coordinates to the fragment stage. onGetShaderLocation caches the handles and
 * onPrepareShaderAttrOrUniform feeds them from params, so the lookup must happen first. Unlike the
 * matrix variant, ParamsCollection fills each direct buffer once, when it is created. After that a
 * buffer changes only through the array setters, so assigning positions or textureCoordinates is
 * how callers change the geometry.
 */
package com.telriren.easyfoto.shader

import android.opengl.GLES20
import com.telriren.fotoeditor.utils.opengl.GlBuffers
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class CommonVertexShader(
    val params: ParamsCollection = ParamsCollection()
) : BaseShader() {
    class ParamsCollection {
        //为 true 时使用翻转后的顶点坐标
        var flipped = false

        /**
         * flipped matters only while positions is still unset; once an array has been resolved or
         * assigned, the getter returns it as it is.
         */
        var positions: FloatArray? = null
            get() {
                if (field == null) {
                    field = if (flipped) {
                        GlBuffers.D_VERTEX_POSITION_DATA
                    } else {
                        GlBuffers.DEF_VERTEX_POSITION_DATA
                    }
                }
                return field
            }
            set(value) {
                field = value
                positionBuffer?.apply {
                    put(value)
                    position(0)
                }
            }

        var positionBuffer: FloatBuffer? = null
            get() {
                // The first access allocates the buffer to the array's size and copies the data in
                // once; later reads return the same buffer without copying again.
                if (field == null) {
                    field = ByteBuffer.allocateDirect(positions!!.size * GlBuffers.BYTES_PER_FLOAT)
                        .order(ByteOrder.nativeOrder())
                        .asFloatBuffer()

                    field?.apply {
                        put(positions)
                        position(0)
                    }
                }
                return field
            }

        var textureCoordinates: FloatArray? = null
            get() {
                if (field == null) {
                    field = GlBuffers.DEF_TEXTURE_COORDINATES_DATA
                }
                return field
            }
            set(value) {
                // Works like the positions setter: values go into an existing buffer from its
                // start and it is rewound, or the getter copies them on its first read.
                field = value
                textureCoordinatesBuffer?.apply {
                    put(value)
                    position(0)
                }
            }

        var textureCoordinatesBuffer: FloatBuffer? = null
            get() {
                if (field == null) {
                    field =
                        ByteBuffer.allocateDirect(textureCoordinates!!.size * GlBuffers.BYTES_PER_FLOAT).order(
                            ByteOrder.nativeOrder()
                        )
                            .asFloatBuffer()
                    field?.apply {
                        put(textureCoordinates)
                        position(0)
                    }
                }
                return field
            }
    }

    private var shaderLocationPosition = 0
    private var shaderLocationTextureCoordinates = 0

    override fun onGetShaderLocation(programId: Int) {
        shaderLocationPosition = GLES20.glGetAttribLocation(programId, "position")
        shaderLocationTextureCoordinates = GLES20.glGetAttribLocation(programId, "textureCoordinates")
    }

    override fun onPrepareShaderAttrOrUniform() {
        // Two floats per vertex with an 8-byte stride; the vec4 attribute's z and w default to 0
        // and 1, so x and y go directly to clip space.
        GLES20.glVertexAttribPointer(
            shaderLocationPosition,
            2,
            GLES20.GL_FLOAT,
            false,
            8,
            params.positionBuffer
        )
        GLES20.glEnableVertexAttribArray(shaderLocationPosition)

        GLES20.glVertexAttribPointer(
            shaderLocationTextureCoordinates,
            2,
            GLES20.GL_FLOAT,
            false,
            8,
            params.textureCoordinatesBuffer
        )
        GLES20.glEnableVertexAttribArray(shaderLocationTextureCoordinates)
    }

    override fun onCreateShaderString(): String {
        return """
            attribute vec4 position;
            attribute vec2 textureCoordinates;
            
            varying vec2 v_textureCoordinates;
            
            void main()
            {
                gl_Position =position;
                v_textureCoordinates = textureCoordinates;
            }
        """.trimIndent()
    }
}
