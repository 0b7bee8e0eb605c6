// Stand-in for the render SDK's drawing constants (obfuscated j.a.c; the render SDK is not served by
// any registry): the full-screen quad (d), its texture coordinates (e), the identity matrices (i, r)
// and the texture matrices that turn a frame by 0, 90, 180 and 270 degrees (s, x, t, v).
package com.renvozo.library.j.a;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class c_2 {

    public static final FloatBuffer d = buffer(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f);
    public static final FloatBuffer e = buffer(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);

    public static final float[] i = identity();
    public static final float[] r = identity();

    public static final float[] s = rotation(0);
    public static final float[] x = rotation(90);
    public static final float[] t = rotation(180);
    public static final float[] v = rotation(270);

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
