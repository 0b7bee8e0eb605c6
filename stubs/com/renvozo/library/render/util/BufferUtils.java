// Stand-in for the render engine's buffer helpers (readable half; not served by any registry).
package com.renvozo.library.render.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BufferUtils {

    /** A direct float buffer of the given length, filled with data when given. */
    public static FloatBuffer createFloatBuffer(int length, float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        if (data != null) {
            buffer.put(data, 0, Math.min(length, data.length));
        }
        buffer.position(0);
        return buffer;
    }
}
