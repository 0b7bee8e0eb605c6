// Stand-in for the camera SDK's YUV helpers (native in the SDK; not served by any registry): turns
// an RGBA picture into its luma (Y, one byte a pixel), in Java.
package com.renvozo.library.camera.yuvutil;

import java.nio.ByteBuffer;

public class YuvUtils {

    /** RGBA rows of rgbaStride bytes into the Y plane (width x height bytes) of out. */
    public static void a(ByteBuffer rgba, int rgbaStride, ByteBuffer out, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out.put(y * width + x, luma(rgba, y * rgbaStride + x * 4));
            }
        }
    }

    /** As a(), into a byte array. */
    public static void b(ByteBuffer rgba, int rgbaStride, byte[] out, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[y * width + x] = luma(rgba, y * rgbaStride + x * 4);
            }
        }
    }

    /** BT.601 luma of the pixel at offset. */
    private static byte luma(ByteBuffer rgba, int offset) {
        int r = rgba.get(offset) & 0xFF;
        int g = rgba.get(offset + 1) & 0xFF;
        int b = rgba.get(offset + 2) & 0xFF;
        return (byte) ((299 * r + 587 * g + 114 * b) / 1000);
    }
}
