package com.renvozo.library.opengl.core;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The full-screen quad and identity matrices that a plain texture copy draws with.
 */
public class GlConstants {

    /** Quad corners as a triangle strip: bottom-left, bottom-right, top-left, top-right. */
    public static final FloatBuffer VERTEX_BUFFER = floats(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f);

    /** Texture coordinates matching VERTEX_BUFFER. */
    public static final FloatBuffer TEXTURE_COORD_BUFFER = floats(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);

    public static final float[] MVP_MATRIX = identity();

    public static final float[] TEXTURE_MATRIX = identity();

    private static FloatBuffer floats(float... values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    private static float[] identity() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }
}
