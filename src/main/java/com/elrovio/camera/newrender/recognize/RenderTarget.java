/*
 * Pairs a GlTexture with its size and a mask count. createGlTexture reads the current width and
 * height, so setWidth and setHeight must be called first. release frees the texture and clears the
 * field, after which getTextureId returns -1 until a new texture is created or set.
 */
package com.elrovio.camera.newrender.recognize;

/**
 * 渲染Target，标识一个渲染目标
 * <p>
 * 保存了Texture和Texture的宽高
 * 提供创建和销毁Texture的方法
 * 提供读写Texture的宽高和读取id的方法
 */
public class RenderTarget {
    private com.telriren.fotoeditor.utils.opengl.GlTexture texture;
    private int width;
    private int height;
    /** Number of separate regions in the segmentation mask (-1 when there is no mask). */
    private int maskCount;

    public void setMaskCount(int maskCount) {
        this.maskCount = maskCount;
    }

    public int getMaskCount() {
        return maskCount;
    }

    public void setTexture(com.telriren.fotoeditor.utils.opengl.GlTexture texture) {
        this.texture = texture;
    }

    public int getTextureId() {
        // Returns -1 when no texture is held, for example before creation or after release.
        return texture == null ? -1 : texture.textureId;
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

    public com.telriren.fotoeditor.utils.opengl.GlTexture getTexture() {
        return texture;
    }


    /**
     * The null check lets release run before any texture exists or a second time without error.
     */
    public void release() {
        if (texture != null) {
            texture.release();
        }
        texture = null;
    }

    /**
     * The texture's size comes from the width and height fields at call time; unitId is passed
     * straight to GlTexture.
     */
    public void createGlTexture(int unitId) {
        texture = new com.telriren.fotoeditor.utils.opengl.GlTexture(unitId, width, height);
    }
}
