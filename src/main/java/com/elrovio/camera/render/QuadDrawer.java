package com.elrovio.camera.render;

import android.opengl.GLES20;

import com.renvozo.library.j.a.i_2;

import java.nio.FloatBuffer;

public class QuadDrawer  {
    public static final float[] TEXTURE_COORDS = {
            1.0f, 0.0f,     // bottom right (reversed)
            0.0f, 0.0f,     // bottom left (reversed)
            1.0f, 1.0f,     // top right (reversed)
            0.0f, 1.0f      // top left (reversed)
    };

    public static final FloatBuffer TEXTURE_BUFFER = com.renvozo.library.j.c.c_2.a(TEXTURE_COORDS);


    private i_2 renderer = new i_2(1);

    public void drawTexture(int fbo, int texture, int width, int height, boolean shouldReverse) {
        if (renderer != null) {
            GLES20.glViewport(0, 0, width, height);

            renderer.a(
                    com.renvozo.library.j.a.c_2.d,
                    shouldReverse ? TEXTURE_BUFFER : com.renvozo.library.j.a.c_2.e,
                    new int[]{},
                    GLES20.GL_TEXTURE_2D, texture, com.renvozo.library.j.a.c_2.i, com.renvozo.library.j.a.c_2.r
            );

        }
    }

    public void release() {
        if (renderer != null) {
            renderer.a();
        }
    }
}
