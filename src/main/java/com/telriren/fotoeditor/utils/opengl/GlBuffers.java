package com.telriren.fotoeditor.utils.opengl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 顶点与纹理坐标数据（左下、右下、左上、右上，三角形带）
 */
public class GlBuffers {
    public static final int BYTES_PER_FLOAT = 4;

    public static final float[] DEF_VERTEX_POSITION_DATA = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Upside down: for drawing into an FBO that is read back top row first.
     */
    public static final float[] D_VERTEX_POSITION_DATA = {-1f, 1f, 1f, 1f, -1f, -1f, 1f, -1f};
    public static final float[] DEF_TEXTURE_COORDINATES_DATA = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    /**
     * A unit quad centred on the origin, scaled by a model matrix.
     */
    public static final float[] MODEL_VERTICES = {-0.5f, -0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f};
    public static final float[] SCREEN_VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Texture coordinates of a bitmap uploaded top row first and drawn upright on screen.
     */
    public static final float[] SCREEN_TEXTURE_COORDINATES = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    public static FloatBuffer createBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * BYTES_PER_FLOAT)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(data).position(0);
        return buffer;
    }

    /**
     * @param model true for the model quad, false for the full-screen quad
     */
    public static FloatBuffer createBuffer(boolean model) {
        return createBuffer(model ? MODEL_VERTICES : SCREEN_VERTICES);
    }

    public static FloatBuffer createTexCoordBuffer() {
        return createBuffer(SCREEN_TEXTURE_COORDINATES);
    }
}
