// Stand-in for the render engine's texture renderer (readable half; not served by any registry): the
// texture drawer j.a.TextureDrawer with its matrices taken the other way round (draw).
package com.renvozo.library.render.core;

import java.nio.FloatBuffer;

public class TextureRenderer extends com.renvozo.library.j.a.TextureDrawer {

    public TextureRenderer(int type) {
        super(type);
    }

    /** Draws textures[0] into the framebuffer fbo with the texture and vertex matrices. */
    public void draw(FloatBuffer vertices, FloatBuffer texCoords, int[] textures, int target, int fbo,
                     float[] textureMatrix, float[] mvpMatrix) {
        drawTexture(vertices, texCoords, textures, target, fbo, mvpMatrix, textureMatrix);
    }
}
