// Stand-in for the render engine's texture coordinates (readable half; not served by any registry):
// the full-screen quad in normalized device coordinates (x, y pairs: bottom-left, bottom-right,
// top-left, top-right), as the camera input draws it.
package com.renvozo.library.render.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TextureCoordinates {

    public static final FloatBuffer DISPLAY = floats(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f);

    static FloatBuffer floats(float... values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
