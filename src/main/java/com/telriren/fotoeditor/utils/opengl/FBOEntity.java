package com.telriren.fotoeditor.utils.opengl;

import android.graphics.Bitmap;
import android.opengl.GLES20;

/**
 * 帧缓冲：一个 FBO 及其绑定的颜色纹理
 */
public class FBOEntity extends GlTexture {
    public int fboId;
    /**
     * False for a view onto another entity's texture and FBO: release() then frees nothing.
     */
    private final boolean ownsGlObjects;

    public FBOEntity(int textureId, int fboId, int width, int height) {
        this(textureId, fboId, width, height, true);
    }

    public FBOEntity(int textureId, int fboId, int width, int height, boolean ownsGlObjects) {
        super(textureId, width, height);
        this.fboId = fboId;
        this.ownsGlObjects = ownsGlObjects;
    }

    public String sizeKey() {
        return width + "*" + height;
    }

    public Bitmap toBitmap() {
        return TextureHelper.toBitmap(this);
    }

    public Bitmap readBitmap() {
        return TextureHelper.toBitmap(this);
    }

    @Override
    public void release() {
        if (!ownsGlObjects) {
            return;
        }
        if (fboId != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{fboId}, 0);
            fboId = 0;
        }
        super.release();
    }

    /**
     * Returns entity when it already has the size, else releases it and creates one of the size.
     */
    public static FBOEntity obtain(FBOEntity entity, int width, int height) {
        if (entity != null && entity.fboId != 0 && entity.width == width && entity.height == height) {
            return entity;
        }
        if (entity != null) {
            entity.release();
        }
        return TextureHelper.createFbo(width, height);
    }

    public static FBOEntity resize(FBOEntity entity, int width, int height) {
        return obtain(entity, width, height);
    }
}
