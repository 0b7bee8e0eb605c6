package com.telriren.fotoeditor.utils.opengl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * 用一个矩阵把纹理画到当前帧缓冲
 */
public class GlDrawer {
    private static final String VERTEX_SHADER =
            "uniform mat4 u_Matrix;\n" +
            "attribute vec4 position;\n" +
            "attribute vec2 textureCoordinates;\n" +
            "varying vec2 v_textureCoordinates;\n" +
            "void main() {\n" +
            "    gl_Position = u_Matrix * position;\n" +
            "    v_textureCoordinates = textureCoordinates;\n" +
            "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "uniform sampler2D inputTexture;\n" +
            "varying vec2 v_textureCoordinates;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(inputTexture, v_textureCoordinates);\n" +
            "}\n";

    private int programId;
    private int positionLocation;
    private int textureCoordinatesLocation;
    private int matrixLocation;
    private int textureLocation;
    private final float[] identityMatrix = new float[16];
    private final FloatBuffer screenVertices = GlBuffers.createBuffer(false);
    private final FloatBuffer fboTextureCoordinates = GlBuffers.createBuffer(GlBuffers.DEF_TEXTURE_COORDINATES_DATA);
    private final FloatBuffer bitmapTextureCoordinates = GlBuffers.createTexCoordBuffer();

    public GlDrawer() {
        android.opengl.Matrix.setIdentityM(identityMatrix, 0);
    }

    /**
     * Builds the program on the GL thread; draw calls do it themselves when needed.
     */
    public void prepare() {
        if (programId != 0) {
            return;
        }
        programId = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionLocation = GLES20.glGetAttribLocation(programId, "position");
        textureCoordinatesLocation = GLES20.glGetAttribLocation(programId, "textureCoordinates");
        matrixLocation = GLES20.glGetUniformLocation(programId, "u_Matrix");
        textureLocation = GLES20.glGetUniformLocation(programId, "inputTexture");
    }

    public void draw(int textureId, float[] matrix, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        prepare();
        GLES20.glUseProgram(programId);
        vertexBuffer.position(0);
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 2 * GlBuffers.BYTES_PER_FLOAT, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(textureCoordinatesLocation, 2, GLES20.GL_FLOAT, false, 2 * GlBuffers.BYTES_PER_FLOAT, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordinatesLocation);
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureLocation, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Draws a bitmap texture upright over the whole of the current viewport.
     */
    public void drawTexture(int textureId, int width, int height) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, width, height);
        draw(textureId, identityMatrix, screenVertices, bitmapTextureCoordinates);
        endDraw();
    }

    /**
     * Copies src into dst at dst's size.
     */
    public void draw(FBOEntity src, FBOEntity dst) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, dst.fboId);
        GLES20.glViewport(0, 0, dst.width, dst.height);
        draw(src.textureId, identityMatrix, screenVertices, fboTextureCoordinates);
        endDraw();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void endDraw() {
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordinatesLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Forgets the program, for a new GL context where the old id means nothing.
     */
    public void clear() {
        programId = 0;
    }

    public void release() {
        if (programId != 0) {
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
    }
}
