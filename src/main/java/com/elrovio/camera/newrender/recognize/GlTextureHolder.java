/*
 * Keeps a GL texture with a width and height that the caller sets separately, not read from the
 * texture. getTextureId returns -1 when no texture is held, and release frees the texture and
 * clears the reference so a second call does nothing.
 */
package com.elrovio.camera.newrender.recognize;

import com.telriren.fotoeditor.utils.opengl.GlTexture;

public class GlTextureHolder {

    private GlTexture texture;


    private int width;
    private int height;


    public void setTexture(GlTexture texture) {
        this.texture = texture;
    }

    public int getTextureId() {
        if (texture == null) {
            return -1;
        }
        return texture.textureId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void release() {
        if (texture != null) {
            texture.release();
        }
        texture = null;
    }
}
