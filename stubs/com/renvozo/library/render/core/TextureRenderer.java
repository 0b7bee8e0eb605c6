// Stand-in for the render engine's texture renderer (readable half; not served by any registry): the
// texture drawer j.a.i_2 under its readable names (draw, release).
package com.renvozo.library.render.core;

import java.nio.FloatBuffer;

public class TextureRenderer extends com.renvozo.library.j.a.i_2 {

    public TextureRenderer(int type) {
        super(type);
    }

    /** Draws textures[0] into the framebuffer fbo with the texture and vertex matrices. */
    public void draw(FloatBuffer vertices, FloatBuffer texCoords, int[] textures, int target, int fbo,
                     float[] textureMatrix, float[] mvpMatrix) {
        a(vertices, texCoords, textures, target, fbo, mvpMatrix, textureMatrix);
    }

    public void release() {
        a();
    }
}
