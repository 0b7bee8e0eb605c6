package com.telriren.fotoeditor.utils.opengl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 纹理与帧缓冲的创建、上传、读取与拷贝（须在 GL 线程调用）
 */
public class TextureHelper {

    public static int createTextureId(int width, int height) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        if (width > 0 && height > 0) {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
        return textures[0];
    }

    public static void deleteTexture(int textureId) {
        if (textureId > 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }

    /**
     * Uploads the bitmap into a new texture and returns its id.
     */
    public static int loadTexture(Bitmap bitmap, boolean recycle) {
        int textureId = createTextureId(0, 0);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        if (recycle) {
            bitmap.recycle();
        }
        return textureId;
    }

    /**
     * Uploads the bitmap into a new texture with its own FBO.
     */
    public static BitmapFBOEntity loadTexture(Bitmap bitmap) {
        int textureId = loadTexture(bitmap, false);
        return new BitmapFBOEntity(textureId, attachFramebuffer(textureId), bitmap);
    }

    public static GlTexture createTexture(Bitmap bitmap) {
        return new GlTexture(loadTexture(bitmap, false), bitmap.getWidth(), bitmap.getHeight());
    }

    private static int attachFramebuffer(int textureId) {
        int[] framebuffers = new int[1];
        GLES20.glGenFramebuffers(1, framebuffers, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureId, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return framebuffers[0];
    }

    public static FBOEntity createFbo(int width, int height) {
        int textureId = createTextureId(width, height);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return new FBOEntity(textureId, attachFramebuffer(textureId), width, height);
    }

    public static FBOEntity createFBO(int width, int height) {
        return createFbo(width, height);
    }

    /**
     * A new FBO of the source's size holding a copy of it.
     */
    public static FBOEntity createFbo(FBOEntity source) {
        FBOEntity entity = createFbo(source.width, source.height);
        copyFbo(source, entity);
        return entity;
    }

    /**
     * Replaces the FBO's pixels with the bitmap; the entity takes the bitmap's size.
     */
    public static void uploadBitmap(FBOEntity entity, Bitmap bitmap) {
        if (entity == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, entity.textureId);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        entity.width = bitmap.getWidth();
        entity.height = bitmap.getHeight();
    }

    public static void loadBitmapToFbo(Bitmap bitmap, FBOEntity entity) {
        uploadBitmap(entity, bitmap);
    }

    public static void loadBitmapToFBO(Bitmap bitmap, FBOEntity entity) {
        uploadBitmap(entity, bitmap);
    }

    public static void drawBitmapToFbo(Bitmap bitmap, FBOEntity entity) {
        uploadBitmap(entity, bitmap);
    }

    public static void bitmapToFbo(Bitmap bitmap, FBOEntity entity) {
        uploadBitmap(entity, bitmap);
    }

    public static void copyTexture(Bitmap bitmap, FBOEntity entity) {
        uploadBitmap(entity, bitmap);
    }

    /**
     * Reads the FBO's pixels into a new ARGB_8888 bitmap, top row first.
     */
    public static Bitmap toBitmap(FBOEntity entity) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(entity.width * entity.height * 4).order(ByteOrder.nativeOrder());
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, entity.fboId);
        GLES20.glReadPixels(0, 0, entity.width, entity.height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        buffer.position(0);
        Bitmap bitmap = Bitmap.createBitmap(entity.width, entity.height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        return bitmap;
    }

    public static Bitmap loadBitmapFromFbo(FBOEntity entity) {
        return toBitmap(entity);
    }

    public static Bitmap fboToBitmap(FBOEntity entity) {
        return toBitmap(entity);
    }

    public static Bitmap loadBitmap(FBOEntity entity) {
        return toBitmap(entity);
    }

    public static Bitmap readTexture(FBOEntity entity) {
        return toBitmap(entity);
    }

    /**
     * Copies src's pixels into dst, over the area both share.
     */
    public static void copyFbo(FBOEntity src, FBOEntity dst) {
        if (src == null || dst == null || src == dst) {
            return;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, src.fboId);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, dst.textureId);
        GLES20.glCopyTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, 0, 0,
                Math.min(src.width, dst.width), Math.min(src.height, dst.height));
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public static void copyFBO(FBOEntity src, FBOEntity dst) {
        copyFbo(src, dst);
    }

    public static void copyTexture(FBOEntity src, FBOEntity dst) {
        copyFbo(src, dst);
    }

    /**
     * Clears the FBO to transparent black.
     */
    public static void clearTexture(FBOEntity entity) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, entity.fboId);
        GLES20.glViewport(0, 0, entity.width, entity.height);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
