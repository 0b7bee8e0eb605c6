// Stand-in for the render SDK's texture drawer (obfuscated j.a.i, named TextureDrawer here; the render SDK is not served by
// any registry): a small GL program that draws a texture (2D, or an external camera texture for
// type 0) into a framebuffer with a vertex and a texture matrix (drawTexture); release() releases it.
package com.renvozo.library.j.a;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.renvozo.library.render.util.ShaderUtils;

import java.nio.FloatBuffer;

public class TextureDrawer {

    private static final String VERTEX = "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "uniform mat4 uMvp;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMvp * aPosition;\n"
            + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";
    private static final String FRAGMENT_2D = "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
            + "}\n";
    private static final String FRAGMENT_OES = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES uTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
            + "}\n";

    private final int type;
    private int program;

    public TextureDrawer(int type) {
        this.type = type;
    }

    /** Draws textures[0] into the framebuffer fbo (0 for the screen). */
    public void drawTexture(FloatBuffer vertices, FloatBuffer texCoords, int[] textures, int target, int fbo,
                  float[] mvpMatrix, float[] texMatrix) {
        if (textures == null || textures.length == 0) {
            return;
        }
        if (program == 0) {
            program = ShaderUtils.createProgram(VERTEX, type == 0 ? FRAGMENT_OES : FRAGMENT_2D);
            if (program == 0) {
                return;
            }
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo);
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        vertices.position(0);
        texCoords.position(0);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(type == 0 ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : target, textures[0]);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /** Releases the program. */
    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
