// Stand-in for the render SDK's drawing constants (obfuscated j.a.c, named DrawingConstants here; the render SDK is not served by
// any registry): the full-screen quad (VERTEX_BUFFER), its texture coordinates (TEXTURE_COORD_BUFFER), the
// identity matrices (MVP_MATRIX, TEXTURE_MATRIX) and the texture matrices that turn a frame by 0, 90,
// 180 and 270 degrees (TEXTURE_MATRIX_0, _90, _180, _270).
package com.renvozo.library.j.a;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class DrawingConstants {

    public static final FloatBuffer VERTEX_BUFFER = buffer(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f);
    public static final FloatBuffer TEXTURE_COORD_BUFFER = buffer(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);

    public static final float[] MVP_MATRIX = identity();
    public static final float[] TEXTURE_MATRIX = identity();

    public static final float[] TEXTURE_MATRIX_0 = rotation(0);
    public static final float[] TEXTURE_MATRIX_90 = rotation(90);
    public static final float[] TEXTURE_MATRIX_180 = rotation(180);
    public static final float[] TEXTURE_MATRIX_270 = rotation(270);

    private static FloatBuffer buffer(float... values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    private static float[] identity() {
        return new float[]{1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f};
    }

    /** A column-major 4x4 matrix turning texture coordinates about the centre (0.5, 0.5). */
    private static float[] rotation(int degrees) {
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.round(Math.cos(rad));
        float sin = (float) Math.round(Math.sin(rad));
        float tx = 0.5f - 0.5f * cos + 0.5f * sin;
        float ty = 0.5f - 0.5f * sin - 0.5f * cos;
        return new float[]{cos, sin, 0f, 0f, -sin, cos, 0f, 0f, 0f, 0f, 1f, 0f, tx, ty, 0f, 1f};
    }
}
