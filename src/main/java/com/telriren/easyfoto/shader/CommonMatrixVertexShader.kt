/*
 * Supplies the vertex stage for a textured quad whose positions are multiplied by a 4x4 matrix,
 * and passes texture coordinates unchanged to the fragment stage. onGetShaderLocation caches the
 * attribute and uniform handles of the linked program. onPrepareShaderAttrOrUniform then feeds
 * those handles from params, so the lookup must come first or handle 0 is used for all three.
 * ParamsCollection lazily creates default positions, texture coordinates and an identity matrix,
 * and wraps the arrays in native-order direct buffers that GLES20 reads from client memory.
 */
package com.telriren.easyfoto.shader

import android.opengl.GLES20
import android.opengl.Matrix
import com.telriren.fotoeditor.utils.opengl.GlBuffers
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class CommonMatrixVertexShader(
    val params: ParamsCollection = ParamsCollection()
) :
    BaseShader() {

    /**
     * Handles stay 0 until onGetShaderLocation runs, and a name the linked program does not use
     * yields -1.
     */
    private var shaderLocationPosition = 0
    private var shaderLocationTextureCoordinates = 0
    private var shaderLocationMatrix = 0

    override fun onGetShaderLocation(programId: Int) {
        shaderLocationPosition = GLES20.glGetAttribLocation(programId, "position")
        shaderLocationTextureCoordinates = GLES20.glGetAttribLocation(programId, "textureCoordinates")
        shaderLocationMatrix = GLES20.glGetUniformLocation(programId, "u_Matrix")
    }

    override fun onPrepareShaderAttrOrUniform() {
        // Each vertex is two floats (x, y), so the stride is 8 bytes: 2 floats of 4 bytes each.
        // The shader widens the pair to a vec4 with the defaults z = 0 and w = 1.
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

        // Uploads one matrix, not transposed, read from offset 0 of the 16-float column-major
        // array.
        GLES20.glUniformMatrix4fv(shaderLocationMatrix, 1, false, params.matrix, 0)
    }

    override fun onCreateShaderString(): String {
        return """
            uniform mat4 u_Matrix;
            
            attribute vec4 position;
            attribute vec2 textureCoordinates;
            
            varying vec2 v_textureCoordinates;
            
            void main()
            {
                gl_Position = u_Matrix * position;
                v_textureCoordinates = textureCoordinates;
            }
        """.trimIndent()
    }

    class ParamsCollection {
        //为 true 时使用翻转后的顶点坐标
        var flipped = false

        /**
         * flipped is read only the first time this getter finds no array, so changing flipped
         * after that leaves the positions unchanged.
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
        var positionBuffer: FloatBuffer? = null
            get() {
                if (field == null) {
                    // The buffer is allocated once, sized from positions; a direct buffer in
                    // native byte order is what glVertexAttribPointer can read from client memory.
                    field = ByteBuffer.allocateDirect(positions!!.size * GlBuffers.BYTES_PER_FLOAT)
                        .order(ByteOrder.nativeOrder())
                        .asFloatBuffer()
                }
                // This runs on every access: the current positions are copied in again and the
                // buffer is rewound to 0, so GL reads from the first float. Without the rewind GL
                // would start reading after the data just written.
                field?.apply {
                    put(positions)
                    position(0)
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
        var textureCoordinatesBuffer: FloatBuffer? = null
            get() {
                if (field == null) {
                    field =
                        ByteBuffer.allocateDirect(textureCoordinates!!.size * GlBuffers.BYTES_PER_FLOAT)
                            .order(
                                ByteOrder.nativeOrder()
                            )
                            .asFloatBuffer()
                }
                field?.apply {
                    put(textureCoordinates)
                    position(0)
                }
                return field
            }

        /**
         * Defaults to the identity, so when no matrix is set the vertex positions pass through
         * unchanged.
         */
        var matrix: FloatArray? = null
            get() {
                if (field == null) {
                    field = FloatArray(16)
                    Matrix.setIdentityM(field, 0)
                }
                return field
            }
    }
}
