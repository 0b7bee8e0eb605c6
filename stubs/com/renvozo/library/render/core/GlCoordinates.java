// Stand-in for the render engine's GL coordinates (readable half; not served by any registry): the
// full-screen quad, the identity matrix and the texture coordinates for each camera rotation.
package com.renvozo.library.render.core;

public class GlCoordinates {

    /** Quad vertices (x, y): bottom-left, bottom-right, top-left, top-right. */
    public static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    /** The 4x4 identity matrix. */
    public static final float[] IDENTITY = {
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f};

    public static final float[] TEXTURE_DEFAULT = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    public static final float[] TEXTURE_ROTATION_0 = TEXTURE_DEFAULT;
    public static final float[] TEXTURE_ROTATION_90 = {1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f};
    public static final float[] TEXTURE_ROTATION_180 = {1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f};
    public static final float[] TEXTURE_ROTATION_270 = {0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};
}
