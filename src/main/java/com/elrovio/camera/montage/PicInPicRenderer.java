/*
 * A render step that copies each frame's source texture into its own offscreen texture through a
 * framebuffer object, then returns the source id so later steps see the frame unchanged.
 * PicInPicPreview reads the copy through getTexture. The texture, framebuffer and drawer are
 * rebuilt when the frame size changes or after markDirty, and freed by releaseResources, which
 * PicInPicPreview.stop also calls.
 */
package com.elrovio.camera.montage;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.elrovio.camera.render.AbstractCameraRenderer;
import com.renvozo.library.j.a.TextureDrawer;
import com.renvozo.library.j.a.o.GlHost;
import com.renvozo.library.util.Debug.Debug;

public class PicInPicRenderer extends AbstractCameraRenderer {

    private final static String TAG = "PicInPicRenderer";
    /**
     * The step object handed to the render pipeline through getHook.
     */
    private final FboHook hook = new FboHook();
    private int framebuffer = 0;
    private int texture = 0;
    private int width = 0;
    private int height = 0;
    private TextureDrawer textureDrawer;
    /**
     * Written from any thread and read in render, hence volatile.
     */
    private volatile boolean needsRebuild = false;
    private volatile boolean hasListener = false;
    private BitmapListener listener;

    public PicInPicRenderer(Context context, GlHost environment, boolean flag) {
        super(context, environment, flag);
    }

    @Override
    public com.renvozo.library.j.a.m.RendererList.RenderStep getHook() {
        return hook;
    }

    public void markDirty() {
        needsRebuild = true;
    }

    @Override
    public void release() {
        super.release();
        releaseResources();
    }

    /**
     * Deletes GL objects, so it must run with the GL context current. Resetting width and height
     * to 0 forces the next render to rebuild.
     */
    public void releaseResources() {
        if (this.texture != 0) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
            this.texture = 0;
        }

        if (this.framebuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
            this.framebuffer = 0;
        }

        if (textureDrawer != null) {
            textureDrawer.release();
        }
        width = 0;
        height = 0;
    }


    public int getTexture() {
        return texture;
    }

    public void setListener(BitmapListener listener) {
        this.hasListener = true;
        this.listener = listener;

    }

    public interface BitmapListener {
        void onBitmapReady(Bitmap bitmap);
    }

    public final class FboHook implements com.renvozo.library.j.a.m.RendererList.RenderStep {

        @Override
        public String getId() {
            return "MTBeautyRenderer";
        }

        @Override
        public String getName() {
            return "MTBeautyRenderer";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String toString() {
            return "MTBeautyRenderer";
        }

        @Override
        public int render(int eglDisplay, int eglContext, int sourceTexId, int flag, int mTexWidthRatio, int mTexHeightRatio) {
            // When inactive, the frame passes through and no copy is made.
            if (!isActive()) {
                return sourceTexId;
            }
            int[] temp = new int[1];
            // Example: a change from 720x1280 to 1080x1920 frames frees the old texture and
            // framebuffer and makes new ones at the new size.
            if (texture == 0 || framebuffer == 0 || width != mTexWidthRatio || height != mTexHeightRatio || needsRebuild) {
                releaseResources();

                width = mTexWidthRatio;
                height = mTexHeightRatio;
                com.renvozo.library.j.c.GlUtils.createTextures(temp, width, height);
                texture = temp[0];
                temp[0] = 0;
                //创建fbo
                GLES20.glGenFramebuffers(1, temp, 0);
                framebuffer = temp[0];
                temp[0] = 0;
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
                // If the framebuffer is incomplete, the frame passes through unchanged and no
                // drawer is created.
                if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                    Debug.error(TAG, "PicInPicRenderer bind fbo error");
                    return sourceTexId;
                }
                textureDrawer = new TextureDrawer(1);
            }
            // Reuses temp to carry the source texture id into drawTexture.
            temp[0] = sourceTexId;
            if (textureDrawer == null) {
                return sourceTexId;
            }
            // Draws the source into framebuffer, so the copy lands in texture for PicInPicPreview
            // to show.
            textureDrawer.drawTexture(com.renvozo.library.j.a.DrawingConstants.VERTEX_BUFFER, com.renvozo.library.j.a.DrawingConstants.TEXTURE_COORD_BUFFER, temp, GLES20.GL_TEXTURE_2D, framebuffer,
                    com.renvozo.library.j.a.DrawingConstants.MVP_MATRIX, com.renvozo.library.j.a.DrawingConstants.TEXTURE_MATRIX);
            return sourceTexId;
        }
    }
}
