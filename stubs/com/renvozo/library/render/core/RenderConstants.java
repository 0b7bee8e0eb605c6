// Stand-in for the render engine's drawing constants (readable half; not served by any registry):
// the constants of j.a.c_2 under their readable names.
package com.renvozo.library.render.core;

import com.renvozo.library.j.a.c_2;

import java.nio.FloatBuffer;

public class RenderConstants {

    public static final FloatBuffer VERTEX_BUFFER = c_2.d;
    public static final FloatBuffer TEXTURE_COORD_BUFFER = c_2.e;
    public static final float[] MVP_MATRIX = c_2.i;
    public static final float[] TEXTURE_MATRIX = c_2.r;
}
