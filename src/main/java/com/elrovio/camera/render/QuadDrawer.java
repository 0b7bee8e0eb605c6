/*
 * Draws a 2D texture over a width-by-height viewport with one TextureDrawer, optionally using a
 * reversed texture-coordinate set; release frees the drawer.
 */
package com.elrovio.camera.render;

import android.opengl.GLES20;

import com.renvozo.library.j.a.TextureDrawer;

import java.nio.FloatBuffer;

public class QuadDrawer  {
    /**
     * Four s,t pairs, one per vertex, read in the same order as the vertex buffer's corners;
     * drawTexture uses them only when shouldReverse is true.
     */
    public static final float[] TEXTURE_COORDS = {
            1.0f, 0.0f,     // bottom right (reversed)
            0.0f, 0.0f,     // bottom left (reversed)
            1.0f, 1.0f,     // top right (reversed)
            0.0f, 1.0f      // top left (reversed)
    };

    public static final FloatBuffer TEXTURE_BUFFER = com.renvozo.library.j.c.GlUtils.createFloatBuffer(TEXTURE_COORDS);


    private TextureDrawer renderer = new TextureDrawer(1);

    public void drawTexture(int fbo, int texture, int width, int height, boolean shouldReverse) {
        if (renderer != null) {
            // The viewport is set first so the quad covers exactly width by height pixels of
            // whatever framebuffer is currently bound.
            GLES20.glViewport(0, 0, width, height);

            renderer.drawTexture(
                    com.renvozo.library.j.a.DrawingConstants.VERTEX_BUFFER,
                    shouldReverse ? TEXTURE_BUFFER : com.renvozo.library.j.a.DrawingConstants.TEXTURE_COORD_BUFFER,
                    new int[]{},
                    GLES20.GL_TEXTURE_2D, texture, com.renvozo.library.j.a.DrawingConstants.MVP_MATRIX, com.renvozo.library.j.a.DrawingConstants.TEXTURE_MATRIX
            );

        }
    }

    public void release() {
        if (renderer != null) {
            renderer.release();
        }
    }
}
