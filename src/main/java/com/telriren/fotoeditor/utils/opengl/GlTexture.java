package com.telriren.fotoeditor.utils.opengl;

import android.opengl.GLES20;

/**
 * 一个 OpenGL 纹理及其宽高
 */
public class GlTexture {
    public int textureId;
    public int width;
    public int height;

    public GlTexture(int textureId, int width, int height) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }

    /**
     * Deletes the texture; the id becomes 0, so a second call does nothing.
     */
    public void release() {
        if (textureId != 0) {
            TextureHelper.deleteTexture(textureId);
            textureId = 0;
        }
    }

    public void delete() {
        release();
    }

    public void bind() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
    }
}
