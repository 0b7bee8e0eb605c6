// Stand-in for the render engine's drawing constants (readable half; not served by any registry):
// the constants of j.a.DrawingConstants under their readable names.
package com.renvozo.library.render.core;

import com.renvozo.library.j.a.DrawingConstants;

import java.nio.FloatBuffer;

public class RenderConstants {

    public static final FloatBuffer VERTEX_BUFFER = DrawingConstants.VERTEX_BUFFER;
    public static final FloatBuffer TEXTURE_COORD_BUFFER = DrawingConstants.TEXTURE_COORD_BUFFER;
    public static final float[] MVP_MATRIX = DrawingConstants.MVP_MATRIX;
    public static final float[] TEXTURE_MATRIX = DrawingConstants.TEXTURE_MATRIX;
}
