package com.renvozo.library.gl.engine.buffer;

import android.opengl.GLES20;

/**
 * A GL framebuffer drawing into its own RGBA texture of a fixed size. Create and release it on
 * the render thread.
 */
public class FrameBuffer {

    /** The texture behind a framebuffer. */
    public static class Texture {
        private final int id;
        private final int width;
        private final int height;

        public Texture(int id, int width, int height) {
            this.id = id;
            this.width = width;
            this.height = height;
        }

        public int getId() {
            return id;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final int frameBufferId;
    private final Texture texture;
    private boolean released;

    public FrameBuffer(int frameBufferId, Texture texture) {
        this.frameBufferId = frameBufferId;
        this.texture = texture;
    }

    public int getFrameBufferId() {
        return frameBufferId;
    }

    public Texture getTexture() {
        return texture;
    }

    public int getWidth() {
        return texture.getWidth();
    }

    public int getHeight() {
        return texture.getHeight();
    }

    /** Deletes the framebuffer and its texture; later calls do nothing. */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        GLES20.glDeleteFramebuffers(1, new int[]{frameBufferId}, 0);
        GLES20.glDeleteTextures(1, new int[]{texture.getId()}, 0);
    }
}
