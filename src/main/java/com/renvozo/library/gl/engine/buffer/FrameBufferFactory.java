package com.renvozo.library.gl.engine.buffer;

import com.renvozo.library.opengl.utils.FramebufferUtils;

/**
 * Makes framebuffers (each with a new texture) on the render thread.
 */
public class FrameBufferFactory {

    public static FrameBuffer create(int width, int height) {
        int[] frameBuffers = new int[1];
        int[] textures = new int[1];
        FramebufferUtils.createFramebuffers(frameBuffers, textures, width, height);
        return new FrameBuffer(frameBuffers[0], new FrameBuffer.Texture(textures[0], width, height));
    }
}
